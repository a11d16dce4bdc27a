/*
 * Reports whether the device has an active, connected network, using the application context from
 * Core.
 */
package com.sydalia.core.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sydalia.core.app.Core;

public class CheckNet {

    public static boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) Core.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both give false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
