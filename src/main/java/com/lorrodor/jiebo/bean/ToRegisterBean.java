/*
 * Serializable carrier for an openid string and an int type, with setters that return this so they
 * can be chained.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ToRegisterBean implements Serializable {

    /**
     * Both fields are package-private, so classes in this package can read or write them without
     * the accessors.
     */
    String openid;
    int type;

    public int getType() {
        return type;
    }

    public ToRegisterBean setType(int type) {
        this.type = type;
        return this;
    }

    public String getOpenid() {
        return openid;
    }

    public ToRegisterBean setOpenid(String openid) {
        this.openid = openid;
        return this;
    }
}
