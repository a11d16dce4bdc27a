/*
 * Shows a splash image with a skip label that counts down once a second, then sends the user to
 * the welcome screens on first launch or to the index screen otherwise. Each timer tick reaches
 * onTimer, which posts the label update to the UI thread. Both the skip click and the end of the
 * countdown go through checkIsShowScroll. mTimer also marks that the countdown is still running:
 * every exit path cancels it and sets it to null, so any later tick does nothing.
 */
package com.lorrodor.sps.ui.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.lorrodor.sps.R;
import com.lorrodor.sps.ui.index.IndexActivity;
import com.sydalia.core.activity.NoStatuBarActivity;
import com.sydalia.core.tag.FirstRunTag;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;

import java.text.MessageFormat;
import java.util.Timer;

// app启动页面
public class LauncherActivity extends NoStatuBarActivity implements
        ITimerListener {

    // 计时器
    private Timer mTimer = null;

    // 计时器hanlder 的内容
    private BaseTimerTask mBaseTimerTask;
    // 倒计时的时间，这里设置5秒
    private int mCount = 5;

    private Unbinder mUnbinder = null;

    @BindView(R.id.img_launcher)
    AppCompatImageView appCompatImageView = null;
    @BindView(R.id.txt_jump)
    AppCompatTextView mTvTimer = null;

    @OnClick(R.id.txt_jump)
    void onJump() {
        checkIsShowScroll();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_launcher);
        mUnbinder = ButterKnife.bind(this);
        Glide.with(this)
                .load(R.drawable.img_app_start)
                .into(appCompatImageView);
        // 初始化并设置计时器，每秒触发一次
        mTimer = new Timer();
        mBaseTimerTask = new BaseTimerTask(this);
        // The first tick fires at once and then every 1000 ms. With mCount at 5, the label shows
        // 5, 4, 3, 2, 1, 0, and the sixth tick (about 5 s in) takes mCount to -1 and leaves the
        // screen.
        mTimer.schedule(mBaseTimerTask, 0, 1000);
    }

    @Override
    public void onTimer() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A tick queued before the timer was cancelled can still run here; this check
                // stops it from navigating a second time.
                if (mTimer == null) {
                    return;
                }
                // 这里是动态更新
                mTvTimer.setText(MessageFormat.format("跳过\n{0}s", mCount));
                mCount--;
                if (mCount < 0) {
                    mTimer.cancel();
                    mTimer = null;
                    checkIsShowScroll();
                }
            }
        });
    }

    private void checkIsShowScroll() {
        // The flag stays false until the welcome screens finish and store it, so only the first
        // launch shows them.
        if (!CorePreference.getAppFlag(FirstRunTag.NOT_FIRST_RUN_TAG.name())) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            startActivity(new Intent(LauncherActivity.this, SPSLauncherActiity.class));
            finish();

        } else {
            startActivity(new Intent(LauncherActivity.this, IndexActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers teardown that did not go through finish(), so the timer thread does not keep
        // ticking.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // unbind clears the bound views and the skip listener, so no further skip clicks arrive. A
        // second unbind on the same binding throws IllegalStateException.
        mUnbinder.unbind();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (appCompatImageView != null) {
            appCompatImageView = null;
        }
    }
}
