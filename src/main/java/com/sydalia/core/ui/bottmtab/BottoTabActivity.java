/*
 * Abstract activity that pairs a BottomBar with a ViewPager of fragments supplied by subclasses.
 * onCreate fills the bar from the XML resource id returned by setBottomItems and checks that the
 * fragment count equals the tab count. It then attaches the adapter and opens both views on the
 * default page. Tab selection moves the pager and page selection moves the tab, so the two stay in
 * step both ways.
 */
package com.sydalia.core.ui.bottmtab;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;
import com.sydalia.core.R;
import com.sydalia.core.R2;
import com.sydalia.core.activity.ExitActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部有tab的activity
 */
public abstract class BottoTabActivity extends ExitActivity implements OnTabSelectListener, ViewPager.OnPageChangeListener {

    @BindView(R2.id.bottom_bar)
    BottomBar mBottomBar;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private BottomTabAdapter mIndexAdapter = null;
    private final List<Fragment> FRAGMENTS = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bottomtab);
        ButterKnife.bind(this);

        // A zero resource id is rejected before the bar is filled.
        if(setBottomItems()==0){
            throw new RuntimeException("index bottmoitem is 0");
        }
        mBottomBar.setItems(setBottomItems());
        FRAGMENTS.addAll(setFragments());
        // Each tab needs exactly one fragment, because tab positions and pager positions are used
        // interchangeably.
        if(FRAGMENTS.size()!=mBottomBar.getTabCount()){
            throw new RuntimeException(" fragments is not == botttomitems");
        }

        mBottomBar.setOnTabSelectListener(this);
        mIndexAdapter = BottomTabAdapter.creator(getSupportFragmentManager(), FRAGMENTS);
        mViewPager.setAdapter(mIndexAdapter);
        mViewPager.setCurrentItem(setDefaultPage());
        mViewPager.addOnPageChangeListener(this);
        mBottomBar.setDefaultTabPosition(setDefaultPage());

    }

    @Override
    public void onTabSelected(@IdRes int tabId) {
        // The tab id is mapped to its position so the pager shows the fragment at the same index.
        mViewPager.setCurrentItem(mBottomBar.findPositionForTabWithId(tabId));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mBottomBar.selectTabAtPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    public abstract ITabChangeLintener setTabListener();

    public abstract int setDefaultPage();

    public abstract List<Fragment> setFragments();

    public abstract int setBottomItems();

}
