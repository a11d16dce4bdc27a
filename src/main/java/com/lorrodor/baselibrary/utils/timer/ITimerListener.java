/*
 * Callback with one method, onTimer, for timer events.
 */
package com.lorrodor.baselibrary.utils.timer;

public interface ITimerListener {

    void onTimer();
}
