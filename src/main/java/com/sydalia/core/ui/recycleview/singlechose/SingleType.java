/*
 * View-type ids that SingleChoseAdapter maps to layouts and switches on in convert.
 */
package com.sydalia.core.ui.recycleview.singlechose;

/**
 * Desc 单选布局类型
 */

public class SingleType {

    public static final int IMG_TITLE=17111501;
    public static final int TITLE=17111502;
    public static final int TEXT=17111503;


}
