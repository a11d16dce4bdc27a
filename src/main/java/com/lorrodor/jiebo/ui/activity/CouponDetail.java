/*
 * Shows the details of one coupon passed in the Intent under "MyCoupon". The discount, validity
 * range, description and minimum spend are formatted into TextViews through string resources, and
 * the last field gets a fixed text. If the extra is absent, the views keep their layout defaults.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.bean.MyCoupon;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class CouponDetail extends HeadMvpActivity {
    private MyCoupon mCoupon = null;

    private TextView mTxtCut = null;

    private TextView mTxtDateLimit = null;

    private TextView mTxtRequirment = null;

    private TextView mTxtPayWay = null;

    private TextView mTxtFull = null;

    private TextView mTxtOther = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_coupondetail);
        // getSerializableExtra returns null when the key is missing; initData checks for that
        // case.
        mCoupon = (MyCoupon) this.getIntent().getSerializableExtra("MyCoupon");
        initLayout();
        initData();
    }

    private void initLayout() {
        headLoding("优惠券详情");

        mTxtCut = (TextView) findViewById(R.id.txt_cut);
        mTxtDateLimit = (TextView) findViewById(R.id.txt_datalimit);
        mTxtRequirment = (TextView) findViewById(R.id.txt_requirement);
        mTxtFull = (TextView) findViewById(R.id.txt_full);
        mTxtOther = (TextView) findViewById(R.id.txt_other);
    }

    private void initData() {
        if (mCoupon != null) {
            // Each value is put into a resource pattern with String.format, so every pattern's
            // placeholders must match the arguments passed. For example, startandend takes two:
            // the receive time and the deadline.
            mTxtCut.setText(String.format(getResources().getString(R.string.price), mCoupon.getCut()));
            mTxtDateLimit.setText(String.format(getResources().getString(R.string.startandend), mCoupon
                    .getReceiveTime(), mCoupon.getDeadlineTime()));
            mTxtRequirment.setText(mCoupon.getBrife());
            mTxtFull.setText(String.format(getResources().getString(R.string.CouponUse), mCoupon.getFull()));
            mTxtOther.setText("无");
        }
    }

    @Override
    public void headOtherEvent() {

    }
}
