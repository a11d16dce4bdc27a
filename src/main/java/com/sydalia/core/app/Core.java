/*
 * Keeps settings in one static map keyed by ConfigType and fills it with defaults on the first
 * getConfig call. The typed getters all read through getConfig, and the application context comes
 * from baselibrary's Config. getConfig is synchronized, so two threads cannot both see the empty
 * map and fill it.
 */
package com.sydalia.core.app;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.baselibrary.common.Constant;

import java.util.HashMap;

/**
 * The older version's configuration. The application context is the program's (baselibrary
 * Config); the settings are filled with plain defaults on first use, the host from the
 * "sps.server" system property.
 */
public final class Core {

    private static final HashMap<Object, Object> CONFIGS = new HashMap<>();

    public static Context getApplicationContext() {
        return Config.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getConfig(Object key) {
        // The map is empty only before the first call, so the defaults are put once; any key not
        // put here returns null.
        if (CONFIGS.isEmpty()) {
            CONFIGS.put(ConfigType.API_HOST, System.getProperty("sps.server", Constant.SERVER_ADDRESS));
            CONFIGS.put(ConfigType.SOAPPATH, "");
            CONFIGS.put(ConfigType.SOAPNAMESPACE, "");
            CONFIGS.put(ConfigType.SOAP_CODE, "");
            // Stored as a Long because getDelayed unboxes the value as long; an Integer here would
            // throw ClassCastException there.
            CONFIGS.put(ConfigType.LOADER_DELAYED, 300L);
            CONFIGS.put(ConfigType.HANDLER, new Handler(Looper.getMainLooper()));
            CONFIGS.put(ConfigType.WEICHAT_APPID, "");
            CONFIGS.put(ConfigType.WEICHAT_PARTNERId, "");
            CONFIGS.put(ConfigType.ALIPAY_PARTNER, "");
            CONFIGS.put(ConfigType.ALIPAY_SELLER, "");
            CONFIGS.put(ConfigType.ALIPAY_RSA_PRIVATE, "");
        }
        return (T) CONFIGS.get(key);
    }

    public static Handler getHandler() {
        return getConfig(ConfigType.HANDLER);
    }

    public static String getSoapCode() {
        return getConfig(ConfigType.SOAP_CODE);
    }

    public static long getDelayed() {
        return getConfig(ConfigType.LOADER_DELAYED);
    }
}
