package com.lorrodor.jiebo.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 输入法工具类
 */

public class KeyBoardUtil {
    /**
     * 隐藏输入法
     *
     * @param context
     * @param view
     */
    public static void hideKeyboard(Context context, View view) {
        // Both methods get the service from the application held by AppGlobals, not from the
        // passed context.
        InputMethodManager imm = (InputMethodManager)
                AppGlobals.getsApplication().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view
                    .getApplicationWindowToken(), 0);
        }
    }

    /**
     * 显示输入法
     *
     * @param view
     */
    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager)
                AppGlobals.getsApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // showSoftInput only shows the keyboard, so calling this while the keyboard is
            // showing leaves it visible.
            imm.showSoftInput(view, 0);
        }
    }
}
