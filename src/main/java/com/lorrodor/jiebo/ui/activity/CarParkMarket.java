/*
 * Shows a tabbed market screen: a ViewPager filled by ParkMarketPageAdapter is tied to a
 * fixed-mode TabLayout, and the header's extra action opens MySubmitPark. onCreate sets the layout
 * before initLayout looks up the views. loadData and initData have empty bodies.
 */
package com.lorrodor.jiebo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.ParkMarketPageAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class CarParkMarket extends HeadMvpActivity {
    private ViewPager vp = null;
    private TabLayout tab = null;

    /**
     * Runs when the header's extra action is tapped; its label is set in initLayout through
     * setOtherTip.
     */
    @Override
    public void headOtherEvent() {
        Intent intent = new Intent(this, MySubmitPark.class);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_parkmarket);
        loadData();
        initLayout();
        initData();
    }

    private void loadData() {

    }

    private void initLayout() {
        headLoding("车位市场", 0);
        setOtherTip("我要租售");
        vp = (ViewPager) findViewById(R.id.vp);
        tab = (TabLayout) findViewById(R.id.tabs);
        vp.setAdapter(new ParkMarketPageAdapter(getSupportFragmentManager()));
        // The adapter has to be set before this call, because setupWithViewPager builds the tabs
        // from the adapter's pages.
        tab.setupWithViewPager(vp);
        // MODE_FIXED spreads all tabs across the width instead of letting them scroll.
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initData() {

    }
}
