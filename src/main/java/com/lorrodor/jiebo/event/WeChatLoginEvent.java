/*
 * Holds three values: a success flag, a url string and the flag loginOrBind. Until they are set
 * they stay false, null and false, and every setter returns this so all three can be filled in one
 * chained expression.
 */
package com.lorrodor.jiebo.event;

/**
 * Description: 微信登录回调
 */

public class WeChatLoginEvent {

    private boolean isSucceed;
    private  String url;
    private boolean loginOrBind;

    public boolean isSucceed() {
        return isSucceed;
    }

    public boolean isLoginOrBind() {
        return loginOrBind;
    }

    public WeChatLoginEvent setLoginOrBind(boolean loginOrBind) {
        this.loginOrBind = loginOrBind;
        return this;
    }

    public WeChatLoginEvent setSucceed(boolean succeed) {
        isSucceed = succeed;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public WeChatLoginEvent setUrl(String url) {
        this.url = url;
        return this;
    }
}
