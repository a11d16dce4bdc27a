/*
 * Coupon screen: CouponPageAdapter supplies the ViewPager's pages, and binding the TabLayout to
 * the pager gives one tab per page, titled by the adapter.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.CouponPageAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 我的优惠券: the four coupon tabs of CouponPageAdapter.
 */
public class MyCouponActivity extends HeadMvpActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mycoupon);
        initLayout();
    }

    private void initLayout() {
        headLoding("我的优惠券");
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        vp.setAdapter(new CouponPageAdapter(getSupportFragmentManager(), this));
        // Creates the tabs from the adapter and keeps tab selection and page swipes in step.
        tabs.setupWithViewPager(vp);
        // Fixed mode spreads the tabs evenly across the width instead of scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void headOtherEvent() {

    }
}
