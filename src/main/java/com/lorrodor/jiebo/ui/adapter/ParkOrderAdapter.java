/*
 * Pages through a caller-supplied list of fragments that can be replaced later. The constructor
 * and updateData both go through setFragments, which removes the currently held fragments from the
 * FragmentManager, stores the new list and notifies the pager; getItemPosition answers
 * POSITION_NONE, so each notify makes the pager rebuild every page.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class ParkOrderAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> mPage;
    private FragmentManager mFragmentManager;
    public ParkOrderAdapter(FragmentManager fm, Context context, ArrayList<Fragment> data) {
        super(fm);
        this.mFragmentManager = fm;
        this.mPage = data;
        setFragments(mPage);
    }

    @Override
    public Fragment getItem(int position) {
        return mPage.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        //数据更新时让所有页面重新创建
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return mPage.size();
    }


    private void setFragments(ArrayList<Fragment> fragments) {
        if (mPage != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (Fragment f : mPage) {
                ft.remove(f);
            }
            ft.commit();
            // Running the removal now, not later, takes the old fragments out before
            // notifyDataSetChanged asks the pager for the new pages.
            mFragmentManager.executePendingTransactions();
        }

        this.mPage = fragments;
        notifyDataSetChanged();
    }

    public void updateData(ArrayList<Fragment> data) {
        setFragments(data);
    }
}
