/*
 * A serializable holder of a phone, a code and an int time, with setters that return this for
 * chaining.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class BindPhoneSaveBean implements Serializable {
    private String phone;
    private String code;
    /**
     * An int that stays 0 until setTime is called.
     */
    private int time;

    public int getTime() {
        return time;
    }

    public BindPhoneSaveBean setTime(int time) {
        this.time = time;
        return this;
    }

    public String getCode() {
        return code;
    }

    public BindPhoneSaveBean setCode(String code) {
        this.code = code;
        return this;
    }

    public String getPhone() {
        return phone;
    }

    public BindPhoneSaveBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
