package com.lorrodor.jiebo.util.user;

import android.app.Activity;
import android.content.Intent;

import com.lorrodor.jiebo.ui.activity.SettingNewPaypwd;

/**
 * User actions shared by the pay screens.
 */
public class UserManager {

    /**
     * Sends a user with no pay password to set one.
     */
    public static void goSetPayPwd(Activity activity) {
        activity.startActivity(new Intent(activity, SettingNewPaypwd.class));
    }
}
