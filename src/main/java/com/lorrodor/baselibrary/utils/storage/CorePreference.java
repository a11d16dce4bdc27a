/*
 * Wraps the default SharedPreferences of the context held by Config, so Config.init must run
 * first. Each write uses apply, which updates memory at once and saves to disk in the background;
 * missing keys read as "" for strings and false for flags.
 */
package com.lorrodor.baselibrary.utils.storage;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.lorrodor.baselibrary.app.Config;

/**
 * App-wide key/value settings in the default SharedPreferences.
 */
public final class CorePreference {

    private static SharedPreferences getAppPreference() {
        return PreferenceManager.getDefaultSharedPreferences(Config.getApplicationContext());
    }

    public static void addCustomAppProfile(String key, String val) {
        getAppPreference().edit().putString(key, val).apply();
    }

    public static String getCustomAppProfile(String key) {
        return getAppPreference().getString(key, "");
    }

    public static void addLongAppProfile(String key, Long val) {
        // Here val is unboxed, so passing null throws a NullPointerException.
        getAppPreference().edit().putLong(key, val).apply();
    }

    /**
     * -1 when the key was never set (UserManagner reads this as "not logged in").
     */
    public static long getLongAppProfile(String key) {
        return getAppPreference().getLong(key, -1);
    }

    public static boolean getAppFlag(String key) {
        return getAppPreference().getBoolean(key, false);
    }

    public static void setAppFlag(String key, boolean flag) {
        getAppPreference().edit().putBoolean(key, flag).apply();
    }
}
