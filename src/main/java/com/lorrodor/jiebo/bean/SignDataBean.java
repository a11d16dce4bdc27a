/*
 * Holds a single day value as a string, with a getter and setter.
 */
package com.lorrodor.jiebo.bean;

public class SignDataBean {
    String Day;

    public String getDay() {
        return Day;
    }

    public void setDay(String day) {
        Day = day;
    }
}
