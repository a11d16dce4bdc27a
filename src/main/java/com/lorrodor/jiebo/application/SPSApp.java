/*
 * On creation, keeps the application context for static access, registers with WeChat, and
 * initialises the map, config, database, push and speech SDKs. It also keeps the font scale at
 * default by resetting the configuration whenever resources are read with a non-default scale.
 */
package com.lorrodor.jiebo.application;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;

import com.fengmap.android.FMMapSDK;
import com.iflytek.cloud.SpeechUtility;
import com.lorrodor.baselibrary.app.Config;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class SPSApp extends Application {
    /**
     * Assigned in onCreate; getContext returns null before that runs.
     */
    private static Context context;
    /**
     * Shared WeChat API handle, created and registered in registToWX during onCreate.
     */
    public static IWXAPI mWxApi;

    @Override
    public void onCreate() {
        super.onCreate();

        context = getApplicationContext();
        //注册APP
        registToWX();

        FMMapSDK.init(this);//初始化
        Config.init(this).config();
        DatabaseManager.getInstance().init(this);
        /**JPush**/
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        //讯飞语音系统
        SpeechUtility.createUtility(this,
                "appid=YOUR_IFLYTEK_APP_ID");
    }
    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");    //将应用的appid注册到微信
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources here triggers the font-scale reset below before the superclass
        // handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        // Replaces the configuration with defaults so fontScale returns to 1 and the system text
        // size setting does not scale app text.
        if (config.fontScale != 1)//非默认值
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    public static Context getContext() {
        return context;
    }
}
