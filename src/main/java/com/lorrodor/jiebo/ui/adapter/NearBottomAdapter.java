/*
 * A list adapter for nearby parking lots. Each row shows the lot's name, distance, free-space
 * count, a "top" tag, and the first coupon and first activity, each formatted as a full/cut pair.
 * Taps on the appointment, navigation, get-coupon and route views are registered as child clicks,
 * so they are handled by whatever child-click listener is set on the adapter.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.ParkTargetBean;

import java.util.List;

public class NearBottomAdapter extends BaseQuickAdapter<ParkTargetBean, BaseViewHolder> {
    public NearBottomAdapter(@Nullable List<ParkTargetBean> data) {
        super(data);
        mLayoutResId = R.layout.item_nearpark;
        // Passes a library animation constant for rows as they load.
        openLoadAnimation(5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkTargetBean item) {
        TextView txt_appointment = (TextView) helper.getView(R.id.txt_appointment);
        TextView txt_activity = (TextView) helper.getView(R.id.txt_activity);
        TextView gopath = (TextView) helper.getView(R.id.gopath);
        // The route view is forced visible on every bind, because row views can be reused.
        gopath.setVisibility(View.VISIBLE);
        LinearLayout ll_activity = (LinearLayout) helper.getView(R.id.ll_activity);
        TextView txt_getcoupon = (TextView) helper.getView(R.id.txt_getcoupon);
        TextView txt_tip_coupon = (TextView) helper.getView(R.id.txt_tip_coupon);
        TextView txt_coupon = (TextView) helper.getView(R.id.txt_coupon);
        LinearLayout ll_coupon = (LinearLayout) helper.getView(R.id.ll_coupon);
        TextView txt_tip_top = (TextView) helper.getView(R.id.txt_tip_top);

        helper.addOnClickListener(R.id.txt_appointment);
        helper.addOnClickListener(R.id.img_nav);
        helper.addOnClickListener(R.id.txt_getcoupon);
        helper.addOnClickListener(R.id.gopath);

        if (item.isIsTop()) {
            txt_tip_top.setVisibility(View.VISIBLE);
        } else {
            txt_tip_top.setVisibility(View.GONE);
        }

        // The appointment button is disabled for every row, whatever the item holds.
        txt_appointment.setEnabled(false);
        // Only the first coupon is shown. The get-coupon button is enabled only when at least one
        // coupon exists.
        if (item.getCoupon().size() > 0) {
            double full = item.getCoupon().get(0).getFull();
            double cut = item.getCoupon().get(0).getCut();
            txt_getcoupon.setEnabled(true);
            txt_tip_coupon.setVisibility(View.VISIBLE);
            // The R.string.coupon format string receives full and then cut, in that order.
            txt_coupon.setText(String.format(mContext.getResources().getString(R.string.coupon), full, cut));
        } else {
            txt_tip_coupon.setVisibility(View.GONE);
            txt_getcoupon.setEnabled(false);
            txt_coupon.setText("暂无优惠券");
        }
        // Formats the remaining-spaces count and the total count into the ResidualCount string.
        helper.setText(R.id.txt_useablecarport, String.format(mContext.getResources().getString(R.string.ResidualCount), item.getResidualCount(), item.getTotalCount()));

        // The activity list is null-checked before its size, and the first activity reuses the
        // coupon format string.
        if (item.getActivity() != null && item.getActivity().size() > 0) {//有活动
            ll_activity.setVisibility(View.VISIBLE);
            double full = item.getActivity().get(0).getFull();
            double cut = item.getActivity().get(0).getCut();
            txt_activity.setText(String.format(mContext.getResources().getString(R.string.coupon), full, cut));
        } else {//没有活动
            ll_activity.setVisibility(View.GONE);
        }
        helper.setText(R.id.txt_distance, item.getDistance());
        helper.setText(R.id.txt_parkname, item.getName());
    }
}
