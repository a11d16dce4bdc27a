/*
 * Controls the bottom sheet that shows one selected car park. initView finds its views and routes
 * clicks on the pay-detail area, the coupon and appointment buttons, the navigation icon and the
 * item row to this object; initData fills the views from a ParkTargetBean. Every click goes to an
 * OtherChildClick listener with the view id and the current bean, and sheet state changes go to an
 * OtherViewState listener. While the sheet is dragged, onSlide switches between a compact and a
 * detailed layout by drag direction and rotates the top image in proportion to the offset.
 */
package com.lorrodor.jiebo.ui.activity.main;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkTargetBean;

public class BottomOtherViewControl  extends BottomSheetBehavior.BottomSheetCallback  implements View.OnClickListener{

    private final ViewGroup BottmView ;
    private final BottomSheetBehavior mOtherSheetBehavior;
    /**
     * The bean last passed to initData; click callbacks pass it on, so it is null until initData
     * receives a bean.
     */
    ParkTargetBean bean = null ;
    private OtherViewState listener =null ;
    private OtherChildClick childClick = null ;

    /**
     * The slide offset from the previous onSlide call, used to tell whether the sheet is moving up
     * or down.
     */
    float aFloat=  0 ;
    LinearLayout mLlOtherinfo = null ;
    private LinearLayout mLlItem = null ;
    private LinearLayout mLlItemDetail = null ;
    private ImageView mImgTop = null ;
    TextView mTxtParkName = null ;
    TextView mTxtTipTop = null ;
    TextView mTxtTipCoupon =  null ;
    TextView mTxtGetCoupon = null ;
    TextView mTxtAppiontment = null ;
    TextView mTxtResidualCount = null ;
    TextView mTxtActivity = null ;
    TextView mTxtCoupon = null  ;
    TextView mTxtDistance = null ;
    LinearLayout  mllTipCoupon = null ;
    LinearLayout mllActivity = null ;
    TextView mTxtAddress = null ;
    TextView mTxtTotal = null ;
    TextView mTxtFreeTime  = null ;
    TextView mTxtTopPay = null ;
    ImageView mImgNavi = null ;
    LinearLayout mLlPayDetail = null ;
    public BottomOtherViewControl(ViewGroup view , BottomSheetBehavior sheetBehavior) {
        this.BottmView = view ;
        this.mOtherSheetBehavior = sheetBehavior ;
        // This replaces any callback the behavior already had, so only this object receives its
        // slide and state events.
        mOtherSheetBehavior.setBottomSheetCallback(this);
        initView() ;
    }

    public OtherViewState getListener() {
        return listener;
    }

    public void setListener(OtherViewState listener) {
        this.listener = listener;
    }

    public OtherChildClick getChildClick() {
        return childClick;
    }

    public void setChildClick(OtherChildClick childClick) {
        this.childClick = childClick;
    }

    public void initView() {
        if( BottmView != null ){
            mLlOtherinfo = (LinearLayout)BottmView.findViewById(R.id.ll_other_info);
            mLlItem = (LinearLayout)BottmView.findViewById(R.id.ll_item);
            mLlItemDetail = (LinearLayout)BottmView.findViewById(R.id.ll_item_detail);
            mImgTop = (ImageView)BottmView.findViewById(R.id.img_top);
            mTxtParkName = (TextView)BottmView.findViewById(R.id.txt_parkname);
            mTxtTipTop = (TextView) BottmView.findViewById(R.id.txt_tip_top);
            mTxtTipCoupon = (TextView)BottmView.findViewById(R.id.txt_tip_coupon);
            mTxtGetCoupon = (TextView) BottmView.findViewById(R.id.txt_getcoupon);//优惠券按钮
            mTxtAppiontment = (TextView) BottmView.findViewById(R.id.txt_appointment);//预约按钮
            mTxtResidualCount = (TextView) BottmView.findViewById(R.id.txt_useablecarport);
            mTxtActivity = (TextView) BottmView.findViewById(R.id.txt_activity);
            mTxtCoupon = (TextView) BottmView.findViewById(R.id.txt_coupon);
            mTxtDistance = (TextView) BottmView.findViewById(R.id.txt_distance);
            mllTipCoupon = (LinearLayout) BottmView.findViewById(R.id.ll_coupon);
            mllActivity = (LinearLayout)BottmView.findViewById(R.id.ll_activity);
            mTxtAddress = (TextView)BottmView.findViewById(R.id.txt_addree);
            mTxtTotal = (TextView) BottmView.findViewById(R.id.txt_parktotal);
            mTxtFreeTime = (TextView) BottmView.findViewById(R.id.txt_freetime);
            mTxtTopPay = (TextView)BottmView.findViewById(R.id.txt_toppay);
            mImgNavi = (ImageView)BottmView.findViewById(R.id.img_nav);
            mLlPayDetail = (LinearLayout)BottmView.findViewById(R.id.ll_paydetail);
            mLlPayDetail.setOnClickListener(this);

            mTxtGetCoupon.setOnClickListener(this);
            mTxtAppiontment.setOnClickListener(this);
            mImgNavi.setOnClickListener(this);
            mLlItem.setOnClickListener(this);
        }
    }
    public void initData( ParkTargetBean bean ){
        // Passing the same instance again returns at once, so changes made inside a bean that is
        // already shown are not redrawn until a different object is passed.
        if( bean == this.bean )
            return;
        this.bean = bean ;
        // A null bean is stored, so clicks report null, but the views keep showing the previous
        // park.
        if( bean == null )
            return;
        if( bean.isIsTop() ){
            mTxtTipTop.setVisibility(View.VISIBLE);
        }else{
            mTxtTipTop.setVisibility(View.GONE);
        }
        // Every bean leaves the appointment button disabled; nothing in this class enables it.
        mTxtAppiontment.setEnabled(false);
        // Only the first coupon is shown: its full and cut amounts are the two format arguments of
        // R.string.coupon.
        if( bean.getCoupon().size() > 0 ){
            double full = bean.getCoupon().get(0).getFull();
            double cut = bean.getCoupon().get(0).getCut();
            mTxtGetCoupon.setEnabled(true);
            mllTipCoupon.setVisibility(View.VISIBLE);
            mTxtCoupon.setVisibility(View.VISIBLE);
            mTxtTipCoupon.setVisibility(View.VISIBLE);
            String str = String.format(BottmView.getContext().getResources().getString(R.string.coupon ), full, cut);
            mTxtCoupon.setText(str);
        }else{
            mTxtGetCoupon.setEnabled(false);
            mTxtTipCoupon.setVisibility(View.GONE);
            mTxtCoupon.setText("暂无优惠券");
        }
        // The remaining count and the total count are the two arguments of R.string.ResidualCount.
        String ResidualCount= String.format(BottmView.getContext().getResources().getString(R.string.ResidualCount ), bean.getResidualCount(), bean.getTotalCount() );
        mTxtResidualCount.setText( ResidualCount );
        // Activities are checked for null and, like coupons, only the first entry's full and cut
        // amounts are shown.
        if( bean.getActivity() != null && bean.getActivity().size() > 0 ){
            mllActivity.setVisibility(View.VISIBLE);
            double full = bean.getActivity().get(0).getFull();
            double cut = bean.getActivity().get(0).getCut();
            mTxtActivity.setText( String.format(BottmView.getContext().getResources().getString(R.string.coupon ), full, cut)  );
        }else{
            mTxtActivity.setText("暂无活动");

        }
        mTxtDistance.setText(  bean.getDistance() );
        mTxtParkName.setText(  bean.getName() );
        mTxtAddress.setText( bean.getAddress() );
        mTxtTotal.setText(String.format(BottmView.getContext().getResources().getString(R.string.TotalCount ), bean.getTotalCount())  );
        // Free time and the price cap are shown as plain numbers with an hour or yuan unit
        // appended.
        mTxtFreeTime.setText( bean.getFreeHours()+"小时" );
        mTxtTopPay.setText( bean.getCapping() + "元");
    }

    @Override
    public void onClick(View v) {
        // All the registered views share this handler, so the listener tells them apart by id, and
        // the bean it receives may be null.
        if(  childClick != null ){
            childClick.onChildClick( v.getId() , bean);
        }
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {

        if( listener != null ){
            listener.onOtherViewState(newState);
        }
    }


    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        // Takes the second child of the sheet's first child, which must be a LinearLayout; it is
        // visible only in the compact layout.
        View viewById = ((LinearLayout) BottmView.getChildAt( 0 )).getChildAt( 1 );
        // At exactly 1.0, fully expanded, the layout stays as the last call left it and only the
        // rotation is updated.
        if( slideOffset != 1.0f ){
            // An upward move above the collapsed point selects the detailed layout: a previous
            // offset of 0.3 and a new one of 0.4 give 0.1 > 0. Any other move, such as 0.4 back to
            // 0.35 or an offset at or below 0, restores the compact layout.
            if(slideOffset > 0.0f  && (slideOffset - aFloat > 0.0f)){
                viewById.setVisibility(View.GONE);
                mLlOtherinfo.setVisibility(View.VISIBLE);
                mLlItem.setBackgroundResource( R.color.colorWhite );
                mLlItemDetail.setBackgroundResource( R.drawable.rad_five_white_no );
                // Elevation needs API 21, so older devices only switch backgrounds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mLlItem.setElevation(0 );
                    mLlItemDetail.setElevation( DimenUtil.dip2px( 5.0f ));
                }
            }else{
                mLlItemDetail.setBackgroundResource( R.color.transpo );
                mLlItem.setBackgroundResource(R.drawable.rad_five_white_no);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mLlItem.setElevation(DimenUtil.dip2px( 2.0f ) );
                    mLlItemDetail.setElevation(0 );
                }
                viewById.setVisibility(View.VISIBLE);
                mLlOtherinfo.setVisibility(View.INVISIBLE);
            }
        }
        //设置视图的X方向的中轴点
        mImgTop.setPivotX( mImgTop.getWidth()/2 );
        //设置视图的Y方向的中轴点
        mImgTop.setPivotY( mImgTop.getHeight()/2 );
        //按滑动比例旋转视图
        mImgTop.setRotation(  180.0f * slideOffset  );
        // The offset is stored last so the next call compares against it. The rotation above gives
        // 0 degrees when collapsed, 90 at offset 0.5 and 180 when expanded, and a negative angle
        // for offsets below 0.
        aFloat = slideOffset;
    }

    public interface OtherViewState{
        void onOtherViewState(int state);
    }
    public  interface OtherChildClick{
        void onChildClick( int viewId , ParkTargetBean bean );
    }
}
