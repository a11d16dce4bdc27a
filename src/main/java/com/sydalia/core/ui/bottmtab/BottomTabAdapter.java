/*
 * Feeds a list of fragments to a ViewPager, one page per list entry, through an adapter made by
 * creator().
 */
package com.sydalia.core.ui.bottmtab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the bottom-tab screens: one fragment per tab, in tab order.
 */
public class BottomTabAdapter extends FragmentPagerAdapter {

    private final List<Fragment> FRAGMENTS;

    private BottomTabAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.FRAGMENTS = fragments;
    }

    public static BottomTabAdapter creator(FragmentManager fm, List<Fragment> fragments) {
        return new BottomTabAdapter(fm, fragments);
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount()-1; the list is held by reference, so its order is the
        // page order.
        return FRAGMENTS.get(position);
    }

    @Override
    public int getCount() {
        return FRAGMENTS.size();
    }
}
