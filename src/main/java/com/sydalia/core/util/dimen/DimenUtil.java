package com.sydalia.core.util.dimen;

/**
 * Hands on to the program's DimenUtil (baselibrary).
 */
public class DimenUtil {

    public static int convertDipOrPx(int dip) {
        return com.lorrodor.baselibrary.utils.DimenUtil.dip2px(dip);
    }

    public static int getScreenHeight() {
        return com.lorrodor.baselibrary.utils.DimenUtil.getScreenHeight();
    }
}
