/*
 * Message centre with two tabs. NotifyFragment and MessageFragment are handed to MessageAdapter on
 * a ViewPager, and the TabLayout is bound to that pager.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.MessageAdapter;
import com.lorrodor.jiebo.ui.fragment.MessageFragment;
import com.lorrodor.jiebo.ui.fragment.NotifyFragment;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心: the 通知 and 消息 tabs of MessageAdapter.
 */
public class MessageActivity extends HeadMvpActivity {
    /**
     * Pages for the adapter; initLayout adds each fragment once per onCreate.
     */
    private List<Fragment> mPages = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_message);
        initLayout();
    }

    private void initLayout() {
        headLoding("消息中心");
        // List order is tab order: notices first, messages second.
        mPages.add(new NotifyFragment());
        mPages.add(new MessageFragment());
        ViewPager vp = (ViewPager) findViewById(R.id.vp);
        TabLayout tabs = (TabLayout) findViewById(R.id.tabs);
        vp.setAdapter(new MessageAdapter(getSupportFragmentManager(), this, mPages));
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the current page in step.
        tabs.setupWithViewPager(vp);
        // MODE_FIXED gives both tabs equal width with no scrolling.
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    public void headOtherEvent() {

    }
}
