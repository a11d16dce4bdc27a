package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorrodor.jiebo.ui.fragment.ParkNotesFragment;

/**
 * Pager of four park-record tabs. PAGE_COUNT must equal the length of tabTitles, because each
 * position 0..3 indexes that array.
 */
public class ParkNotesPageAdapter extends FragmentPagerAdapter {
    //指定页数
    final int PAGE_COUNT = 4;

    //设置标题
    private String tabTitles[] = new String[]{"全部", "已预约", "待出场", "已出场"};

    private Context context;

    public ParkNotesPageAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // The position itself is passed on, so tab order decides which record filter each page
        // gets.
        return ParkNotesFragment.newInstance(position);
    }

    // This method return the titles for the Tabs in the Tab Strip
    // 设置 Tab Title 与 TabLayout 关联起来
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }
}
