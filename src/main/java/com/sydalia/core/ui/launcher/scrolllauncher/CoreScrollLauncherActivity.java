/*
 * Shows a full-screen, non-looping paged banner of images that a subclass supplies, with an enter
 * button laid over the bottom of the root layout. onCreate sets the window flags, inflates the
 * layout and binds the views before building the pages, so setData and setFinshListener are each
 * called once, after binding. A click on the last page calls the listener from setFinshListener.
 * Scroll callbacks show the button only while the last page is the current one.
 */
package com.sydalia.core.ui.launcher.scrolllauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.sydalia.core.R;
import com.sydalia.core.R2;
import com.sydalia.core.activity.NoStatuBarActivity;
import com.sydalia.core.util.dimen.DimenUtil;

import java.util.ArrayList;

public abstract class CoreScrollLauncherActivity extends NoStatuBarActivity
		implements OnItemClickListener, ViewPager.OnPageChangeListener {
	/**
	 * Page data copied from setData(); its size decides which position counts as the last page in
	 * the click and scroll checks.
	 */
	private final ArrayList<Integer> INTEGERS = new ArrayList<>();

	@BindView(R2.id.rl_launcher)
	RelativeLayout mrlLauncher = null;

	@BindView(R2.id.cb_launcher)
	ConvenientBanner mConvenientBanner = null;

	/**
	 * 进入按钮图片，仅在最后一页显示
	 */
	ImageView mImageView;

	/**
	 * 传递数据
	 */

	protected abstract ArrayList<Integer> setData();

	/**
	 * 传递监听
	 */
	private ILauncherListener iLauncherListener = null;

	protected abstract ILauncherListener setFinshListener();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The full-screen flag is set before super.onCreate and setContentView, so the window has
		// it before any content is laid out.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_core_launcher);
		// 黄油刀绑定
		ButterKnife.bind(this);
		// 初始化引导页
		initSelfView();
	}

	private void initSelfView() {
		INTEGERS.addAll(setData());
		iLauncherListener = setFinshListener();
		// Looping is turned off, so positions run from 0 to size-1 and the last-index checks below
		// match the final page.
		mConvenientBanner.setPages(new LaunherHolerCreator(), INTEGERS)
						 .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
						 .setOnItemClickListener(this)
						 .setOnPageChangeListener(this)
						 .setCanLoop(false);
		mImageView = new ImageView(this);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The button is centred at the bottom of the bound RelativeLayout, with a margin from
		// DimenUtil.convertDipOrPx(90).
		layoutParams.bottomMargin = DimenUtil.convertDipOrPx(90);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		mImageView.setImageResource(R.drawable.enter);
		mrlLauncher.addView(mImageView, layoutParams);
	}

	@Override
	public void onItemClick(int position) {
		// With 3 pages, only a click on position 2 calls onLauncherFinish; with no listener the
		// click is ignored.
		if (position == INTEGERS.size() - 1) {
			if (iLauncherListener != null) {
				iLauncherListener.onLauncherFinish();
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
		mConvenientBanner = null;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// With 4 pages, position 3 shows the button and 0 to 2 hide it; visibility changes only
		// when a scroll callback arrives.
		if (position == INTEGERS.size() - 1) {
			mImageView.setVisibility(View.VISIBLE);
		} else {
			mImageView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
