/*
 * Two-tab fragment pager titled notices, then messages, returning the caller's fragments by
 * position.
 */
package com.lorrodor.jiebo.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MessageAdapter extends FragmentPagerAdapter
{

	/**
	 * This count must match tabTitles' length and be no larger than the fragment list, because
	 * getPageTitle and getItem index both with the same position.
	 */
	final int PAGE_COUNT = 2;

	private String tabTitles[] = new String[] { "通知", "消息" };
	private Context context;
	private List<Fragment> mPage;

	public MessageAdapter(FragmentManager fm, Context context, List<Fragment> list)
	{
		super(fm);
		this.context = context;
		this.mPage = list;
	}

	@Override
	public Fragment getItem(int position)
	{
		return mPage.get(position);
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		return tabTitles[position];
	}

	@Override
	public int getCount()
	{
		return PAGE_COUNT;
	}
}
