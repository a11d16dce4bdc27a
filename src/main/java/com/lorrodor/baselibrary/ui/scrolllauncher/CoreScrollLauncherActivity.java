/*
 * Full-screen launcher that pages through images in a non-looping ConvenientBanner. Subclasses
 * supply the image ids through setData and the finish callback through setFinshListener. onCreate
 * inflates the layout, finds the views and wires the skip text, then calls initSelfView, which
 * pulls both values and configures the banner. The listener fires on a tap of the skip text or a
 * click on the last page.
 */
package com.lorrodor.baselibrary.ui.scrolllauncher;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lorrodor.baselibrary.R;
import com.lorrodor.baselibrary.ui.activity.BaseAcitivty;

import java.util.ArrayList;

public abstract class CoreScrollLauncherActivity extends BaseAcitivty implements OnItemClickListener, ViewPager.OnPageChangeListener {
    private final ArrayList<Integer> INTEGERS = new ArrayList<>();
    private ILauncherListener iLauncherListener = null;
    RelativeLayout mrlLauncher = null;
    ConvenientBanner mConvenientBanner = null;
    private TextView mTxtSkip = null;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the content view is attached, so the window starts without a status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_core_launcher);
        mrlLauncher = (RelativeLayout) findViewById(R.id.rl_launcher);
        mConvenientBanner = (ConvenientBanner) findViewById(R.id.cb_launcher);
        mTxtSkip = (TextView) findViewById(R.id.txt_skip);

        mTxtSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setFinshListener may return null, so the listener is checked before every use.
                if (iLauncherListener != null) {
                    iLauncherListener.onLauncherFinish();
                }
            }
        });


        // Must run after the findViewById calls, because initSelfView configures
        // mConvenientBanner.
        initSelfView();
    }

    private void initSelfView() {
        // Copies the subclass list into INTEGERS. A null return from setData makes addAll throw.
        INTEGERS.addAll(setData());
        iLauncherListener = setFinshListener();
        //设置导航栏
        mConvenientBanner.setPageIndicator(new int[]{R.drawable.dot_normal, R.drawable.dot_focus})
                //设置两个点图片进行切换，第一张为指示器的图片，第二张为当前页的指示器的图片，同时存在且只能是两张图片，否则出现bug。
                .setPages(new LaunherHolerCreator(), INTEGERS)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(this)
                .setOnPageChangeListener(this)
                .setCanLoop(false);
    }

    protected abstract ILauncherListener setFinshListener();

    protected abstract ArrayList<Integer> setData();

    @Override
    public void onItemClick(int position) {
        // Only a click on the last page finishes the launcher. With an empty list the target index
        // is -1, so no click matches.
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

        // The ViewPager reports the leftmost visible page here, so the skip text stays visible
        // while page 0 is shown or being dragged away from.
        if (position == 0) {
            mTxtSkip.setVisibility(View.VISIBLE);
        } else {
            mTxtSkip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
