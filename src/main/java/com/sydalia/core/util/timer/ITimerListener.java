/*
 * Single-method listener; onTimer takes no arguments and returns nothing.
 */
package com.sydalia.core.util.timer;

/**
 * Desc：计时器监听
 */

public interface ITimerListener {
    void onTimer();
}
