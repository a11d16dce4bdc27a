/*
 * Base activity that colors the status bar. changeStatusColor applies a given color, and
 * setStatusBarTransparent passes 0, which also lets the layout extend beneath the status bar.
 */
package com.lorrodor.baselibrary.ui.activity;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class BaseAcitivty extends AppCompatActivity {

    protected void changeStatusColor(int color) {
        // setStatusBarColor exists only from API 21, so on earlier versions the whole call does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //取消透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //取消透明导航栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //颜色为0（透明）时，布局延伸到状态栏下方
            if (color == 0) {
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            //需要设置这个才能设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    protected void setStatusBarTransparent() {
        changeStatusColor(0);
    }
}
