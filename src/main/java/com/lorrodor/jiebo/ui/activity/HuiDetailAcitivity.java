/*
 * Displays the coupon detail screen by inflating its layout and setting the header title. The
 * header's extra action does nothing.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class HuiDetailAcitivity extends HeadMvpActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_huidetail);
        initLayout();

    }

    private void initLayout() {
        headLoding("优惠券详情");

    }

    @Override
    public void headOtherEvent() {

    }
}
