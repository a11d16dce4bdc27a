/*
 * Supplies the four coupon tabs, each a CouponFragment, with fixed titles.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrodor.jiebo.ui.fragment.CouponFragment;

public class CouponPageAdapter extends FragmentPagerAdapter {

    final int PAGE_COUNT=4;
    private String tabTitles[]=new String[]{"全部","未使用","已使用","已过期"};
    private Context context;

    public CouponPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context=context;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragment gets position minus one: tab 0 (all) gets -1, and tabs 1 to 3 get 0 to 2.
        return CouponFragment.newInstance(position-1);

    }
    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
    @Override
    public int getCount() {
        // Must equal the number of titles, because getPageTitle indexes tabTitles by position.
        return PAGE_COUNT;
    }
}
