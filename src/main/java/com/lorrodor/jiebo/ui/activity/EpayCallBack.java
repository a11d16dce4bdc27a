/*
 * Posts an EpayEvent when it resumes, then closes itself at once with both transition animations
 * set to zero, so it passes straight through.
 */
package com.lorrodor.jiebo.ui.activity;

import android.support.v7.app.AppCompatActivity;

import com.lorrodor.jiebo.event.EpayEvent;

import org.greenrobot.eventbus.EventBus;

public class EpayCallBack extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().post(new EpayEvent());
        this.finish();
        overridePendingTransition(0, 0);
    }
}
