package com.lorrodor.jiebo.bean;

/**
 * WeChat's OAuth access-token answer; only the openid is used.
 */
public class WeChatResp {
    private String openid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
