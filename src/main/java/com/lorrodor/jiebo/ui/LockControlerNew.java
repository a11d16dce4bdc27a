/*
 * Shows one ground lock, named by the "LOCK" intent extra, and raises or lowers it when the
 * control image is tapped. LockConnect.getStatus is always called with this activity as its
 * SendListener, so every status reply arrives in sendCallback. A reply of "err" is retried after
 * four seconds, but only while the loader is showing. A tap sends up or down, disables the button
 * and schedules a BaseTimerTask whose onTimer asks for status every second. Polling stops through
 * release once a reply shows the requested position or more than ten replies have come. The
 * control button's selected state stands for a raised lock and decides which command the next tap
 * sends.
 */
package com.lorrodor.jiebo.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.utils.loading.CoreLoader;
import com.lorrodor.baselibrary.utils.timer.BaseTimerTask;
import com.lorrodor.baselibrary.utils.timer.ITimerListener;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.lorrodor.jiebo.util.lock.LockConnect;

import java.util.Timer;

public class LockControlerNew extends HeadMvpActivity implements View.OnClickListener, ITimerListener, LockConnect.SendListener {

    private ImageView mImgStatus = null;
    private ImageView mImgControlBtn = null;
    private TextView mTxtNum = null;
    private String mLock = null;
    private LockConnect connect = null;
    /**
     * Set from the third field of each successful reply; taps are refused while it is false.
     */
    private boolean isLockUseAble = false;
    /**
     * One Timer for the activity's lifetime; once onDestroy cancels it, nothing more can be
     * scheduled on it.
     */
    private Timer timer = new Timer();
    private BaseTimerTask baseTimerTask = null;
    private boolean mCMDIsUp = false;//true:点击了升锁

    /**
     * Replies counted since the last command; release resets it only when a task was running.
     */
    private int mCount = 0;
    /**
     * Stays false until the first successful reply; onResume uses it to decide whether to ask
     * again.
     */
    private boolean isNotFirst = false;
    private boolean isSucceedConnect = false;

    /**
     * Runs the delayed retry after an "err" reply; onPause drops any pending retry.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_lockcontroler);
        showLoading();
        // initData needs connect and mLock from loadData and mTxtNum from initLayout, so it must
        // run after both.
        loadData();
        initLayout();
        initData();
    }

    private void initData() {
        connect.getStatus(mLock, this);
        mTxtNum.setText("地锁编号:" + mLock);
    }

    private void loadData() {
        baseTimerTask = new BaseTimerTask(this);
        connect = new LockConnect();
        mLock = getIntent().getStringExtra("LOCK");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (baseTimerTask != null) {
            baseTimerTask.cancel();
            baseTimerTask = null;
        }
        timer.cancel();
    }

    private void initLayout() {
        headLoding("地锁解锁");
        mTxtNum = (TextView) findViewById(R.id.txt_locknum);
        mImgControlBtn = (ImageView) findViewById(R.id.img_lock_control);
        mImgStatus = (ImageView) findViewById(R.id.img_lockstatus);
        mImgControlBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_lock_control) {
            Toast.makeText(this, "正在操作地锁", Toast.LENGTH_SHORT).show();
            operaLock();
        }
    }

    private void operaLock() {
        // The selected state means the lock is up, so a selected button sends down and an
        // unselected one sends up; the button stays disabled until a reply settles it.
        if (isLockUseAble) {
            //可用
            if (mImgControlBtn.isSelected()) {
                //降锁
                connect.down(mLock, null);
                mCMDIsUp = false;
                mImgControlBtn.setEnabled(false);
            } else {
                //升锁
                mImgControlBtn.setEnabled(false);
                mCMDIsUp = true;
                connect.up(mLock, null);
            }
            // A cancelled TimerTask cannot be scheduled again, so the old task is cancelled and a
            // new one is built. Delay 0 polls at once, then every 1000 ms.
            if (baseTimerTask != null) {
                baseTimerTask.cancel();
                baseTimerTask = null;
            }
            baseTimerTask = new BaseTimerTask(this);
            timer.schedule(baseTimerTask, 0, 1000);
        } else {
            Toast.makeText(this, "地锁已经损坏，请联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only 4 (up) and 5 (down) change anything; other values are ignored. The cast needs the
     * animation resources to be AnimationDrawables.
     */
    public void showLockState(int type) {
        switch (type) {
            case 5:
                //降锁
                mImgStatus.setImageResource(R.drawable.anim_lock_down);
                ((AnimationDrawable) mImgStatus.getDrawable()).start();
                mImgControlBtn.setSelected(false);
                break;
            case 4:
                //升锁
                mImgStatus.setImageResource(R.drawable.anim_lock_up);
                ((AnimationDrawable) mImgStatus.getDrawable()).start();
                mImgControlBtn.setSelected(true);
                break;
        }
    }

    @Override
    public void onTimer() {
        connect.getStatus(mLock, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hiding the loader here means onResume sees it closed and sends the first request again
        // if no reply has succeeded yet.
        handler.removeCallbacksAndMessages(null);
        hideLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the first status request if a pause dropped it before any reply succeeded.
        if (!isNotFirst && !CoreLoader.isShowning()) {
            showLoading();
            initData();
        }
    }

    @Override
    public void sendCallback(final String info) { //01|1002B2|01|01
        // An error only triggers a retry while the loader is up, so once a success has hidden it,
        // errors during polling are ignored.
        if (info.equals("err")) {
            //失败
            if (CoreLoader.isShowning()){
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toast("地锁未连接成功，正在尝试重新连接...");
                        initData();
                    }
                },4*1000);
            }
        } else {
            hideLoading();
            if (mImgControlBtn.getVisibility() == View.GONE) {
                mImgControlBtn.setVisibility(View.VISIBLE);
            }
            // For "01|1002B2|01|01", status[2] is "01", so the lock is usable, and status[3] gives
            // command "01", the down position. A reply with fewer than four fields throws here.
            String[] status = info.split("\\|");
            String command = status[3];
            if (status[2].equals("01")) {
                isLockUseAble = true;
            } else {
                isLockUseAble = false;
            }
            // The first reply sets the button from the lock's current position and stops any
            // running task without playing an animation.
            if (!isNotFirst) {
                //首次获取状态
                mImgControlBtn.setEnabled(true);
                isNotFirst = true;
                if(command.equals("02")){
                    //升锁 没车
                    mImgControlBtn.setSelected(true);
                    mImgStatus.setImageResource(R.drawable.img_lock_one);
                    release();
                }else if(command.equals("01")){
                    //降锁 没车
                    mImgControlBtn.setSelected(false);
                    mImgStatus.setImageResource(R.drawable.img_lock_six);
                    release();
                }
            } else {
                //看点击的什么指令
                mCount++;
                // If the requested position has not shown up by the 11th reply after a tap, the
                // button is re-enabled and set to whatever position the reply gives.
                if (mCount > 10) {
                    mImgControlBtn.setEnabled(true);
                    if(command.equals("02")){
                        //升锁 没车
                        mImgControlBtn.setSelected(true);
                        release();
                    }else if(command.equals("01")){
                        //降锁 没车
                        mImgControlBtn.setSelected(false);
                        release();
                    }
                } else {
                    // Only a reply matching the requested command ends polling and plays its
                    // animation; any other reply leaves the task running.
                    if (mCMDIsUp) {
                        //点击了升锁 并且 正在升锁
                        if(command.equals("02")){
                            mImgControlBtn.setEnabled(true);
                            release();
                            mImgControlBtn.setSelected(true);
                            showLockState(4);
                        }
                    } else {
                        //点击了降锁
                        if(command.equals("01")){
                            mImgControlBtn.setEnabled(true);
                            release();
                            mImgControlBtn.setSelected(false);
                            showLockState(5);
                        }
                    }
                }
            }
        }
    }

    private void release() {
        if (baseTimerTask != null) {
            baseTimerTask.cancel();
            baseTimerTask = null;
            mCount = 0;
        }
    }

    @Override
    public void headOtherEvent() {

    }
}
