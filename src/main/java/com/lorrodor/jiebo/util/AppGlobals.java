/*
 * Gives static access to the running Application by casting SPSApp.getContext(); a context of any
 * other type throws ClassCastException.
 */
package com.lorrodor.jiebo.util;

import android.app.Application;

import com.lorrodor.jiebo.application.SPSApp;

/**
 * The running Application.
 */
public class AppGlobals {

    public static Application getsApplication() {
        return (Application) SPSApp.getContext();
    }
}
