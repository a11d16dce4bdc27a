/*
 * A pager adapter with two tabs, for parking spaces for rent and for sale. Each page is built by
 * ParkFragment.getInstance from its position.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrodor.jiebo.ui.fragment.ParkFragment;

public class ParkMarketPageAdapter extends FragmentPagerAdapter {
    /**
     * Public and not final. getPageTitle indexes tabTitles with the same positions, so this count
     * must not exceed the two titles.
     */
    public int PAGE_COUNT = 2;
    private String tabTitles[] = new String[]{"待租车位", "待售车位"};

    public ParkMarketPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // The position (0 or 1) is passed on so the fragment can tell which tab it serves.
        return ParkFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
