package com.sydalia.core.ui.loader;

import android.content.Context;

/**
 * Hands on to the program's loader (baselibrary CoreLoader), which has a single look.
 */
public class CoreLoader {

    public static void showLoading(Context context, LoaderStyle style) {
        com.lorrodor.baselibrary.utils.loading.CoreLoader.showLoading(context);
    }

    public static void stopLoading() {
        com.lorrodor.baselibrary.utils.loading.CoreLoader.stopLoading();
    }
}
