/*
 * Keeps at most one spinner dialog in a static field; showLoading dismisses any current dialog
 * before creating and showing a new one, and stopLoading dismisses it and clears the field.
 */
package com.lorrodor.baselibrary.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * One loading dialog (a spinner) at a time.
 */
public class CoreLoader {

    private static Dialog sLoader = null;

    public static void showLoading(Context context) {
        stopLoading();
        sLoader = new Dialog(context);
        sLoader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        sLoader.setContentView(new ProgressBar(context));
        sLoader.show();
    }

    public static void stopLoading() {
        if (sLoader != null && sLoader.isShowing()) {
            sLoader.dismiss();
        }
        // The field is cleared even when the dialog was already hidden, so isShowning then reports
        // false.
        sLoader = null;
    }

    public static boolean isShowning() {
        return sLoader != null && sLoader.isShowing();
    }
}
