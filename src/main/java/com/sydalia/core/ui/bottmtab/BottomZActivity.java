/*
 * Abstract activity that builds its own bottom bar from ordered tab-to-fragment pairs supplied by
 * subclasses and keeps it in step with a ViewPager. onCreate splits the pairs into parallel lists
 * and inflates one clickable bar item per pair. It then sets up the pager on the default page.
 * Clicks and page changes both reset every icon to its off image, then turn on the one at the
 * chosen index.
 */
package com.sydalia.core.ui.bottmtab;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sydalia.core.R;
import com.sydalia.core.R2;
import com.sydalia.core.activity.ExitActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BottomZActivity extends ExitActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R2.id.base_bottom_bar)
    LinearLayoutCompat mBar = null;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;

    private final ArrayList<BottomTabBean> tabBeans = new ArrayList<>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Insertion order is kept, so index i in tabBeans, fragments, the bar children and the pager
     * all refer to the same tab.
     */
    private final LinkedHashMap<BottomTabBean, Fragment> ITEMS = new LinkedHashMap<>();

    private int mNomalColor =0;
    private int mSelectColor =0;
    private int mNomalItemColor =0;
    private int mSelectItemColor =0;

    private BottomTabAdapter mIndexAdapter = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_bottomz);
        ButterKnife.bind(this);

        mNomalColor =setNomalColor();
        mSelectColor =setSelectColor();
        mNomalItemColor =setNomalItemColor();
        mSelectItemColor=setSelectItemColor();

        ItemBuilder itemBuilder = ItemBuilder.builder();
        ITEMS.putAll(setItems(itemBuilder));

        for (Map.Entry<BottomTabBean, Fragment> item : ITEMS.entrySet()) {
            tabBeans.add(item.getKey());
            fragments.add(item.getValue());
        }

        // Inflating with mBar as root appends the item to mBar, so child i is the item just added
        // only if the bar layout starts empty.
        for (int i = 0; i < ITEMS.size(); i++) {
            LayoutInflater.from(this)
                    .inflate(R.layout.item_bottombar, mBar);
            RelativeLayout item = (RelativeLayout) mBar.getChildAt(i);
            // onClick reads this index back to pick the icon and the page.
            item.setTag(i);
            item.setOnClickListener(this);
            ImageView icon = (ImageView) item.getChildAt(0);
            // Only the default page starts on; e.g. with three tabs and default 1, tabs 0 and 2
            // show their off icons.
            icon.setBackgroundResource((setDefaultPage() != i)
                    ? tabBeans.get(i).getIconOFF() : tabBeans.get(i).getIconON());
        }

        mIndexAdapter = BottomTabAdapter.creator(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mIndexAdapter);
        mViewPager.setCurrentItem(setDefaultPage());
        mViewPager.addOnPageChangeListener(this);

        // Keeps this many pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(setCachePage());

    }

    @Override
    public void onClick(View v) {
        reserItem();
        final int tag = (int) v.getTag();
        final RelativeLayout item = (RelativeLayout) v;
        final ImageView icon = (ImageView) item.getChildAt(0);
        icon.setBackgroundResource(tabBeans.get(tag).getIconON());
        // Switches without animation; when the page actually changes, onPageSelected repeats the
        // same icon update.
        mViewPager.setCurrentItem(tag, false);
    }

    /**
     * Expects one bar child per entry in tabBeans, looking up each child's off icon by its
     * position.
     */
    private void reserItem() {
        final int count = mBar.getChildCount();
        for (int i = 0; i < count; i++) {
            final RelativeLayout item = (RelativeLayout) mBar.getChildAt(i);
            final ImageView icon = (ImageView) item.getChildAt(0);
            icon.setBackgroundResource(tabBeans.get(i).getIconOFF());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs for swipes as well as clicks, so the bar follows the pager either way.
        reserItem();
        final RelativeLayout item = (RelativeLayout) mBar.getChildAt(position);
        final ImageView icon = (ImageView) item.getChildAt(0);
        icon.setBackgroundResource(tabBeans.get(position).getIconON());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * add items (fragments)
     */
    public abstract LinkedHashMap<BottomTabBean, Fragment> setItems(ItemBuilder builder);

    /**
     * default jumpTo page
     */
    public abstract int setDefaultPage();

    /**
     * next cache page
     */
    public abstract int setCachePage();

    /**
     * nomal color
     */
    public abstract int setNomalColor();

    /**
     * select color
     */
    public abstract int setSelectColor();

    /**
     * item setnomalcolor
     */
    public abstract int setNomalItemColor();

    /**
     * item selectcolor
     */
    public abstract int setSelectItemColor();

}
