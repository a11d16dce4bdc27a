/*
 * Shows the user's balance in a header and a two-page pager of AddbalanceFragment and
 * ConsumptionFragment. Views are bound from their @InjectView ids by UtilVoid.injectView after
 * setContentView, so initLayout must run after both. As the AppBarLayout scrolls, onOffsetChanged
 * fades the header background in and turns off the translucent status bar once the header is
 * mostly opaque. onPause sets the background back to fully opaque.
 */
package com.lorrodor.jiebo.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.utils.DimenUtil;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.ui.adapter.FragmentBanlanceAdapter;
import com.lorrodor.jiebo.ui.fragment.AddbalanceFragment;
import com.lorrodor.jiebo.ui.fragment.ConsumptionFragment;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.util.InjectView;
import com.lorrodor.jiebo.util.util.UtilVoid;

import java.util.ArrayList;
import java.util.List;

public class AddBanlanceDetail extends HeadMvpActivity implements AppBarLayout.OnOffsetChangedListener {
    @InjectView(id = R.id.appbar)
    AppBarLayout appBarLayout;
    @InjectView(id = R.id.rela)
    RelativeLayout rela;
    @InjectView(id = R.id.addblance_return)
    ImageView img_return;
    @InjectView(id = R.id.addblance_title)
    TextView txt_title;
    @InjectView(id = R.id.txt_mybanlance)
    TextView txt_mybanlance;
    @InjectView(id = R.id.re)
    RelativeLayout re;
    @InjectView(id = R.id.viewpager)
    ViewPager mViewPager;

    @InjectView(id = R.id.tablayout)
    TabLayout mTabLayout;
    @InjectView(id = R.id.btn_finish)
    Button btn_finish;
    @InjectView(id = R.id.addBanlance_head)
    RelativeLayout addBanlance_head;
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_addbanlancedetail);
        // Fills the @InjectView fields from the layout just set, so every use of those fields
        // below depends on this running first.
        UtilVoid.injectView(this);
        initLayout();
    }

    private void initLayout()
    {
        txt_title.setText("余额明细");
        // The balance comes from the local database record for the current user id and is shown as
        // the plain string form of getBalance().
        txt_mybanlance.setText(String.valueOf(DatabaseManager.getInstance().getUserById(UserManagner.getUserId()).getBalance()));

        // On API 19 and above, the header is moved down by the status bar height so it is not
        // drawn under the status bar.
        if (Build.VERSION.SDK_INT > 18) {
            /*
             * 将header下移状态栏的高度（设置topMargin）
             */

            int statusBarHeight = 0;
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            // getIdentifier returns 0 when the platform dimension is not found, which leaves the
            // top margin at 0.
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // A single params object, full width and 44dp tall with the status bar height as top
            // margin, is applied to both rela and addBanlance_head.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                    , DimenUtil.dip2px( 44)
            );
            params.setMargins(0, statusBarHeight, 0, 0);
            rela.setLayoutParams(params);
            addBanlance_head.setLayoutParams(params);

        }
        // AddbalanceFragment is page 0 and ConsumptionFragment is page 1. The tabs follow this
        // order because setupWithViewPager builds them from the adapter.
        fragmentList.add(new AddbalanceFragment());
        fragmentList.add(new ConsumptionFragment());
        FragmentBanlanceAdapter fragmentBanlanceAdapter = new FragmentBanlanceAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(fragmentBanlanceAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        img_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        appBarLayout.addOnOffsetChangedListener(this);

        re.setMinimumHeight(DimenUtil.dip2px(44));

    }

    @Override
    public void headOtherEvent() {

    }

    int move = 0;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when the bar is fully expanded and becomes negative as it collapses,
        // so dividing by -400 maps 0 to -400 px onto alpha 0 to 255 in whole steps. For example,
        // -200 gives -51000 / -400 = 127.
        int offset = verticalOffset * 255 / -400;
        // Offsets beyond -400 would give an alpha above 255, so they are capped at 255.
        if (offset <= 255) {
            offset = offset;
        } else {
            offset = 255;
        }
        addBanlance_head.getBackground().setAlpha(offset);
        // Above alpha 100 the status bar stops being translucent, and at 100 or below the flag is
        // set again. For example, -159 px gives -40545 / -400 = 101. The flag therefore flips each
        // time the threshold is crossed.
        if (offset > 100) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Restores full opacity when leaving, whatever alpha the last scroll left.
        addBanlance_head.getBackground().setAlpha(255);
    }
}
