/*
 * Wraps an ITimerListener as a java.util.TimerTask so each scheduled run calls its onTimer.
 */
package com.lorrodor.baselibrary.utils.timer;

import java.util.TimerTask;

public class BaseTimerTask extends TimerTask {

    private ITimerListener mItimerListener=null;

    public BaseTimerTask(ITimerListener mItimerListener) {
        this.mItimerListener = mItimerListener;
    }

    @Override
    public void run() {
        // With a null listener, each run does nothing.
        if (mItimerListener!=null){
            // Runs on the Timer's single thread, so a slow onTimer delays later tasks.
            mItimerListener.onTimer();
        }
    }
}
