/*
 * A serializable holder of three strings: park, appointment time and entry time. Each setter
 * returns this, so an instance can be filled in one chained expression.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class AppointSucceedBean implements Serializable {

    private String park;
    private String appointTime;
    private String intoTime;

    public String getPark() {
        return park;
    }

    public AppointSucceedBean setPark(String park) {
        this.park = park;
        return this;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public AppointSucceedBean setAppointTime(String appointTime) {
        this.appointTime = appointTime;
        return this;
    }

    public String getIntoTime() {
        return intoTime;
    }

    public AppointSucceedBean setIntoTime(String intoTime) {
        this.intoTime = intoTime;
        return this;
    }
}
