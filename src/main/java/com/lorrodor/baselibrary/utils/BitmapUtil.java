/*
 * Static bitmap helper whose getMixBitmap returns null for any input.
 */
package com.lorrodor.baselibrary.utils;

import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap getMixBitmap(Bitmap main) {
        return null;
    }
}
