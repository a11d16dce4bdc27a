/*
 * Looks up this app's own package info and returns its versionName.
 */
package com.lorrodor.baselibrary.utils.version;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version name.
 */
public class GetVersion {

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // This is reached only when the package manager cannot find the app's own package, and
            // callers then get an empty string instead of an exception.
            return "";
        }
    }
}
