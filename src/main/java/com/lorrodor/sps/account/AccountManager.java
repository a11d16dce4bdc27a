package com.lorrodor.sps.account;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.utils.storage.CorePreference;

/**
 * Keeps the signed-in user in the program's preferences (as JSON); signed in while one is kept.
 * setUser(null) signs out.
 */
public class AccountManager {

    private static final String KEY = "SPS_USER";

    public static void setUser(User user) {
        CorePreference.addCustomAppProfile(KEY, user == null ? "" : JSON.toJSONString(user));
    }

    public static User getUser() {
        final String json = CorePreference.getCustomAppProfile(KEY);
        return json == null || json.isEmpty() ? null : JSON.parseObject(json, User.class);
    }

    public static boolean isSignIn() {
        return getUser() != null;
    }
}
