/*
 * Binds selectable coupon rows, choosing the price text and requirement line by the coupon's type.
 * Every branch sets the check box from the bean's select flag and registers it for child clicks,
 * so the screen using the adapter handles selection.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.UseConponBean;

import java.util.List;

public class UseConponAdapter extends BaseQuickAdapter<UseConponBean, BaseViewHolder> {
    public UseConponAdapter(@Nullable List<UseConponBean> data) {
        super(data);
        mLayoutResId = R.layout.item_select_coupon;
    }

    @Override
    protected void convert(BaseViewHolder helper, UseConponBean item) {

        // Types are matched by substring and checked in order, so a type containing more than one
        // of these words takes the first matching branch; a null type falls to the last branch.
        if (item.getCouponType() != null && item.getCouponType().contains("优惠券")) {
            ((TextView) helper.getView(R.id.txt_rmb)).setVisibility(View.VISIBLE);
            // Cash coupons show the amount next to a visible currency label; the other branches
            // hide that label again, which matters because recycled rows keep the visibility set
            // for an earlier item.
            helper.setText(R.id.txt_price, String.valueOf(item.getCut()));
            helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元使用" + "   (" + item.getBrife() + ")");
            helper.setText(R.id.txt_timelimit, "有效期" + item.getReceiveTime() + "-" + item.getDeadlineTime());
            helper.setChecked(R.id.cb_select, item.isSelect());
            helper.addOnClickListener(R.id.cb_select);
        } else if (item.getCouponType() != null && item.getCouponType().contains("折扣券")) {
            ((TextView) helper.getView(R.id.txt_rmb)).setVisibility(View.GONE);
            // The discount rate is scaled by ten to the usual zhe number, e.g. a cut of 0.8
            // becomes 8.0 followed by 折.
            helper.setText(R.id.txt_price, (item.getCut()*10.0)+"折");
            helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元使用" + "  (上限:" + item.getCapPrice() + "元)");
            helper.setText(R.id.txt_timelimit, "有效期" + item.getReceiveTime() + "-" + item.getDeadlineTime());
            helper.setChecked(R.id.cb_select, item.isSelect());
            helper.addOnClickListener(R.id.cb_select);
        } else if (item.getCouponType() != null && item.getCouponType().contains("免费券")) {
            ((TextView) helper.getView(R.id.txt_rmb)).setVisibility(View.GONE);
            helper.setText(R.id.txt_price,"免单");
            helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元使用" + "  (上限:" + item.getCapPrice() + "元)");
            helper.setText(R.id.txt_timelimit, "有效期" + item.getReceiveTime() + "-" + item.getDeadlineTime());
            helper.setChecked(R.id.cb_select, item.isSelect());
            helper.addOnClickListener(R.id.cb_select);
        }else{
            ((TextView) helper.getView(R.id.txt_rmb)).setVisibility(View.GONE);
            // Unknown types show a fixed placeholder and leave the brief or cap out of the
            // requirement line.
            helper.setText(R.id.txt_price, "未知券");
            helper.setText(R.id.txt_requirement, "满 " + item.getFull() + " 元使用");
            helper.setText(R.id.txt_timelimit, "有效期" + item.getReceiveTime() + "-" + item.getDeadlineTime());
            helper.setChecked(R.id.cb_select, item.isSelect());
            helper.addOnClickListener(R.id.cb_select);
        }


    }
}
