/*
 * Keeps the user id as a long preference under USER_KEY; a stored id other than -1 counts as
 * logged in.
 */
package com.lorrodor.baselibrary.app;

import com.lorrodor.baselibrary.utils.storage.CorePreference;

/**
 * 用户管理类
 */

public class UserManagner {

    /**
     * Not final, so reassigning it changes the key used by every read and write.
     */
    public static String USER_KEY = "userid";


    /**
     * 获取用户id
     */
    public static Long getUserId() {
        return CorePreference.getLongAppProfile(USER_KEY);
    }

    public static void setUseriD(Long uid) {
        CorePreference.addLongAppProfile(USER_KEY, uid);
    }

    public static boolean isLogin() {
        // For example, a stored id of 42 gives true and -1 gives false.
        return getUserId()!=-1;

    }

}
