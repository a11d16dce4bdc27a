/*
 * Holds one key and value string pair. Each setter returns the object, so a pair can be built in
 * one chained expression.
 */
package com.lorrodor.jiebo.bean;

public class ParkDetailBean {
    private String key, value;

    public String getKey() {
        return key;
    }

    public ParkDetailBean setKey(String key) {
        this.key = key;
        return this;
    }

    public String getValue() {
        return value;
    }

    public ParkDetailBean setValue(String value) {
        this.value = value;
        return this;
    }
}
