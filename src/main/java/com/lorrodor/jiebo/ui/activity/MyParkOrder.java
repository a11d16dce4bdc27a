/*
 * Pages through the user's parking orders, one ParkOrderFragment per order, with a row of small
 * bars under the pager and a sliding marker that follows the swipe. The first set of orders comes
 * as a serializable intent extra; later sets come from the presenter on restart and whenever an
 * OrderChangeEvent arrives, and each success replaces the pages and rebuilds the bars. The pay and
 * find-car buttons act on the order at the pager's current index, so `lists` and the pages must
 * stay in the same order. An empty or failed reload closes the screen.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkNoteBean;
import com.lorrodor.jiebo.event.OrderChangeEvent;
import com.lorrodor.jiebo.presenter.MyParkOrderPresenter;
import com.lorrodor.jiebo.presenter.view.MyParkOrderView;
import com.lorrodor.jiebo.ui.activity.spsmap.FindCar;
import com.lorrodor.jiebo.ui.adapter.ParkOrderAdapter;
import com.lorrodor.jiebo.ui.fragment.ParkOrderFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyParkOrder extends BaseMvpActivity<MyParkOrderPresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener, MyParkOrderView {
    private MyParkOrderPresenter mMyParkOrderPresenter=null;
    /**
     * Orders in page order; the current pager index is used directly as an index into this list.
     */
    private List<MyOrderBean> lists=null;
    private ViewPager mVp=null;
    /**
     * Pages built from the intent extra; handed to the adapter at construction, while later
     * reloads go through adapter.updateData.
     */
    private ArrayList<Fragment> page = new ArrayList<>();
    private ImageView mClose=null;
    private TextView mPay=null;
    private LinearLayout mLlNavigation=null;
    private RelativeLayout mRlNavigation=null;
    ParkOrderAdapter adapter=null;
    private View mNowNa=null;
    private TextView mTxtFindCar=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_myparkorder);
        EventBus.getDefault().register(this);
        loadData();
        initLayout();
        // A missing or unreadable extra gives zero bars.
        initNavigation(null == lists ? 0 : lists.size());
    }

    /**
     * Each bar is 20dp wide with 5dp margins on both sides, so bars start 30dp apart, the same
     * step onPageScrolled uses to slide the marker.
     */
    private void initNavigation(int size) {
        mLlNavigation.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DimenUtil.dip2px(20),DimenUtil.dip2px(2));
            params.setMargins(DimenUtil.dip2px(5), 0, DimenUtil.dip2px(5), 0);
            view.setBackgroundResource(R.drawable.shap_parkorder_no);
            mLlNavigation.addView(view,params);
        }
        // Posted so it runs after layout; before that getLeft() on the first bar is still 0, and
        // the marker would not line up with it.
        mRlNavigation.post(new Runnable() {
            @Override
            public void run() {
                if (mLlNavigation.getChildCount() == 0) {
                    return;
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNowNa.getLayoutParams();
                layoutParams.leftMargin = mLlNavigation.getChildAt(0).getLeft();
                mNowNa.setLayoutParams(layoutParams);
            }
        });

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the orders each time the user comes back, for example after paying on
        // ParkingPay.
        mMyParkOrderPresenter.getMyOrder();
    }

    private void initLayout() {
        mVp=findViewById(R.id.vp);
        adapter=new ParkOrderAdapter(getSupportFragmentManager(),this,page);
        mVp.setAdapter(adapter);
        // Keeps two pages on each side of the current one alive.
        mVp.setOffscreenPageLimit(2);
        mVp.addOnPageChangeListener(this);
        mClose=findViewById(R.id.img_close);
        mTxtFindCar=findViewById(R.id.txt_findcar);
        mTxtFindCar.setOnClickListener(this);
        mClose.setOnClickListener(this);
        mPay=findViewById(R.id.txt_pay);
        mPay.setOnClickListener(this);
        mLlNavigation=findViewById(R.id.ll_navigation);
        mRlNavigation=findViewById(R.id.rl_navigation);
        mNowNa=findViewById(R.id.yes_navigation);
    }

    private void loadData() {
        mMyParkOrderPresenter=new MyParkOrderPresenter(this);
        try {
            // Unchecked cast of the extra; a missing extra gives null and any exception is caught
            // and also leaves lists null, so no pages are built.
            lists= (List<MyOrderBean>) getIntent().getSerializableExtra("MyOrderBean");
        }catch (Exception e){
            lists=null;
        }
        if (null!=lists){
            for (int i = 0; i < lists.size(); i++) {
                page.add(ParkOrderFragment.newInstance(i,lists.get(i)));
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_close:
                finish();
                break;
            case R.id.txt_pay:
               pay();
                break;
            case R.id.txt_findcar:
                // Only one hard-coded park name has map data; it opens FindCar with that park's
                // fixed map id, and any other park shows a no-map-data toast.
                if (lists.get(mVp.getCurrentItem()).getParkName().equals("万科1902广场")) {
                    Intent intent = new Intent(this, FindCar.class);
                    intent.putExtra("mapid", "sps-wk1902");
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"暂时没有地图数据",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void pay() {
        // With no orders nothing happens; otherwise a ParkNoteBean is filled from the current
        // page's order and passed to ParkingPay.
        if (null!=lists && lists.size()>0){
            Intent intent = new Intent(this, ParkingPay.class);
            ParkNoteBean parkNoteBean=new ParkNoteBean();
            parkNoteBean.setOrderID(lists.get(mVp.getCurrentItem()).getOrderID());
            parkNoteBean.setParkingName(lists.get(mVp.getCurrentItem()).getParkName());
            parkNoteBean.setLicensePlate(lists.get(mVp.getCurrentItem()).getLicensePlate());
            int[] times=converTime(lists.get(mVp.getCurrentItem()).getTime());
            // Formats the three parts as hours, minutes and seconds, e.g. 1小时2分5秒 for a time of
            // 3725.
            parkNoteBean.setTime(String.format("%d小时%d分%d秒",times[0],times[1],times[2]));
            parkNoteBean.setPrice(lists.get(mVp.getCurrentItem()).getPrice());
            intent.putExtra("ParkNoteBean",parkNoteBean);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNowNa.getLayoutParams();
        // i is the left visible page and v is its scroll fraction from 0 to 1. The indicator moves
        // right from bar i by v times 30dp, so i=1 and v=0.5 put it 15dp right of the second
        // bar's left edge.
        layoutParams.leftMargin= (int) (mLlNavigation.getChildAt(i).getLeft()+v*DimenUtil.dip2px(30));
        mNowNa.setLayoutParams(layoutParams);

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void getMyOrderSucceed(List<MyOrderBean> list) {
        if (null!=list && list.size()>0){
            this.lists = list;
            // The local list of fragments hides the field of the same name; the field was already
            // set on the line above, and initNavigation gets the fragment count, which equals
            // list.size().
            ArrayList<Fragment> lists=new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                lists.add(ParkOrderFragment.newInstance(i,list.get(i)));
            }
            adapter.updateData(lists);
            // Jumps back to the first page so the current index stays within the new list.
            mVp.setCurrentItem(0);
            initNavigation(lists.size());
        }else{
            // A null or empty result shows a toast and closes the screen, since there is no order
            // to show.
            Toast.makeText(this,"数据为空,退出当前页",Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void getMyOrderFail() {
        Toast.makeText(this,"访问出错，退出当前页",Toast.LENGTH_SHORT).show();
        finish();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Change(OrderChangeEvent orderChangeEvent){
        mMyParkOrderPresenter.getMyOrder();
    }


    /**
     * Treats the input as a count of seconds: 3725 gives 3725/3600=1 hour, 3725%3600=125 and
     * 125/60=2 minutes, and 3725%60=5 seconds.
     */
    private int[] converTime(long millisecond) {
        int hours = (int) (millisecond / 3600);
        int yQhours = (int) (millisecond % 3600);
        int minutes = yQhours / 60;
        int seconds = (int) (millisecond % 60);
        return new int[]{hours, minutes, seconds};
    }
}
