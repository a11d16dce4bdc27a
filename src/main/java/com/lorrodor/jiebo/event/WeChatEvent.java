/*
 * Holds a success flag and the string mgs, and each setter returns this, so both can be set in one
 * chained expression.
 */
package com.lorrodor.jiebo.event;

public class WeChatEvent {
    private boolean succeed;
    private String mgs;

    public boolean isSucceed() {
        return succeed;
    }

    public WeChatEvent setSucceed(boolean succeed) {
        this.succeed = succeed;
        return this;
    }

    public String getMgs() {
        return mgs;
    }

    public WeChatEvent setMgs(String mgs) {
        this.mgs = mgs;
        return this;
    }
}
