/*
 * Keeps app-wide values in a static map keyed by ConfigType; init stores the application context
 * and returns a Configurator whose config() records CONFIG_REAY as true.
 */
package com.lorrodor.baselibrary.app;

import android.content.Context;

import java.util.HashMap;

/**
 * 全局配置: init(context).config() in the Application, then getApplicationContext() anywhere.
 */
public final class Config {

    private static final HashMap<ConfigType, Object> CONFIGS = new HashMap<>();

    public static Configurator init(Context context) {
        CONFIGS.put(ConfigType.APPLICATION_CONTEXT, context.getApplicationContext());
        return new Configurator();
    }

    /**
     * Returns null until init has run, so callers such as DimenUtil must wait for it.
     */
    public static Context getApplicationContext() {
        return (Context) CONFIGS.get(ConfigType.APPLICATION_CONTEXT);
    }

    public static final class Configurator {

        public void config() {
            CONFIGS.put(ConfigType.CONFIG_REAY, true);
        }
    }
}
