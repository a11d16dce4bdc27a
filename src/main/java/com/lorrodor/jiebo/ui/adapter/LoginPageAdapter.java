/*
 * Serves a two-page fragment pager from the fragment list supplied by the caller.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class LoginPageAdapter extends FragmentPagerAdapter {

    /**
     * The count is fixed at 2 whatever the list size. If the list holds fewer than two fragments,
     * getItem throws IndexOutOfBoundsException when the pager asks for the missing page.
     */
    private final int PAGE_COUNT = 2;
    private List<Fragment> page = null;
    private Context context;

    public LoginPageAdapter(FragmentManager fm, Context context, List<Fragment> list) {
        super(fm);
        this.page = list;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        return page.get(position);
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
