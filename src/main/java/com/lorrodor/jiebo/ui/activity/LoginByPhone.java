/*
 * Phone login screen that holds two fragments, password login and code login, in a ViewPager, each
 * with its own tab TextView. Tab taps and page swipes both go through changePager, which moves the
 * pager and marks only the matching tab as selected. pagers and pager must therefore stay in the
 * same order.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrodor.baselibrary.ui.activity.BaseMvpActivity;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.ui.adapter.LoginPageAdapter;
import com.lorrodor.jiebo.ui.fragment.LoginByCode;
import com.lorrodor.jiebo.ui.fragment.LoginByPwd;

import java.util.ArrayList;
import java.util.List;

public class LoginByPhone extends BaseMvpActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    /**
     * Tab views by page index: 0 is password and 1 is code, matching the order of the fragments
     * added in onCreate.
     */
    private TextView[] pagers = new TextView[2];
    private ViewPager viewPager;
    private List<Fragment> pager = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ac_loginbyphone);
        pager.add(new LoginByPwd());
        pager.add(new LoginByCode());
        // The fragments are added before initLayout builds the adapter over this list.
        initLayout();
    }

    private void initLayout() {
        TextView txt_bypwd = (TextView) findViewById(R.id.txt_bypwd);
        TextView txt_bycode = (TextView) findViewById(R.id.txt_bycode);
        txt_bypwd.setOnClickListener(this);
        txt_bycode.setOnClickListener(this);
        pagers[0] = txt_bypwd;
        pagers[1] = txt_bycode;
        ImageView img_return = (ImageView) findViewById(R.id.img_return);
        img_return.setOnClickListener(this);
        LoginPageAdapter adapter = new LoginPageAdapter(getSupportFragmentManager(), this, pager);
        viewPager = (ViewPager) findViewById(R.id.vp_login);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // Runs after the tabs are stored and the adapter is set, since changePager uses both; it
        // starts the screen on page 0.
        changePager(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe arrives here with the new page; setCurrentItem inside changePager then targets
        // the page already shown, so it raises no second onPageSelected.
        changePager(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void changePager(int position) {
        viewPager.setCurrentItem(position);
        for (int i = 0; i < pagers.length; i++) {
            // Clears every tab and then selects the one at position; a position other than 0 or 1
            // leaves all tabs unselected.
            pagers[i].setSelected(false);
            if (i == position) {
                pagers[i].setSelected(true);
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.txt_bypwd:
                changePager(0);
                break;
            case R.id.txt_bycode:
                changePager(1);
                break;
        }
    }
}
