/*
 * Reports whether the WeChat app is on the device, using a WeChat API object built with no app id.
 */
package com.lorrodor.jiebo.util.wechat;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat checks.
 */
public class Wechat {

    public static boolean isWeChatAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
