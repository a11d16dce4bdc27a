/*
 * Parking-records screen: ParkNotesPageAdapter fills the ViewPager, and the TabLayout is bound to
 * it so the tabs mirror the adapter's pages and titles.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.ParkNotesPageAdapter;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 停车记录: the four record tabs of ParkNotesPageAdapter.
 */
public class ParkNotesActivity extends HeadMvpActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_parknotes);
        initLayout();
    }

    private void initLayout() {
        headLoding("停车记录");
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        vp.setAdapter(new ParkNotesPageAdapter(getSupportFragmentManager(), this));
        // After this the tabs and the pager follow each other in both directions.
        tabs.setupWithViewPager(vp);
        // All tabs share the width equally and never scroll.
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void headOtherEvent() {

    }
}
