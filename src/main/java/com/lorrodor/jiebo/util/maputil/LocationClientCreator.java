/*
 * Lazily creates one shared AMapLocationClient on the first call to client() and returns the same
 * instance afterwards. The option is applied only at creation, so later setting changes must be
 * made on the returned client.
 */
package com.lorrodor.jiebo.util.maputil;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lorrodor.baselibrary.app.Config;

/**
 * One location client for the app: high accuracy, a fix every 2 s, with the address.
 */
public class LocationClientCreator {

    /**
     * Static, so it outlives any screen; it holds the application context, not an activity.
     */
    private static AMapLocationClient mClient = null;

    public static AMapLocationClient client() {
        if (mClient == null) {
            mClient = new AMapLocationClient(Config.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setInterval(2000);
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
        }
        return mClient;
    }
}
