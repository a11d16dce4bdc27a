/*
 * Shows two caller-supplied fragments as the top-up and spending tabs.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentBanlanceAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT = 2;
    private Context context;
    private String tabTitles[] = new String[]{"余额充值", "余额消费"};
    private List<Fragment> mPage;

    /**
     * The page list must hold at least two fragments in title order, because getCount is fixed at
     * two and getItem reads by position.
     */
    public FragmentBanlanceAdapter(FragmentManager fm, List<Fragment> page) {
        super(fm);
        this.mPage = page;
    }

    @Override
    public Fragment getItem(int position) {
        return mPage.get(position);

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
