/*
 * Serializable carrier for a single int code, whose setter returns this so calls can be chained.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ToBindNextBean implements Serializable {

    private int code;

    public int getCode() {
        return code;
    }

    public ToBindNextBean setCode(int code) {
        this.code = code;
        return this;
    }
}
