/*
 * Each call reads the display metrics again from the context stored in Config, so Config.init must
 * have run before any of these methods.
 */
package com.lorrodor.baselibrary.utils;

import android.util.DisplayMetrics;

import com.lorrodor.baselibrary.app.Config;

/**
 * dp/px/sp conversions and the screen size, from the application's display metrics.
 */
public class DimenUtil {

    private static DisplayMetrics metrics() {
        return Config.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * metrics().density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / metrics().density + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
