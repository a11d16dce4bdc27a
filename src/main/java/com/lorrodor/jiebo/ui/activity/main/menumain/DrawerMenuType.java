/*
 * Item-type keys that link MenuBean entries to DrawerMenuAdapter row layouts.
 */
package com.lorrodor.jiebo.ui.activity.main.menumain;

public class DrawerMenuType {

    public static final int TYPE_MAIN=1;
    public static final int TYPE_BOTTOM=2;
}
