/*
 * A Serializable data holder for one park's name, phone and ParkID, all strings, so the whole
 * object can be passed between screens in an Intent or Bundle.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

/**
 * A park where a month card can be opened.
 */
public class UseableParkBean implements Serializable {
    private String Name;
    private String Phone;
    private String ParkID;

    public String getParkID() {
        return ParkID;
    }

    public void setParkID(String parkID) {
        ParkID = parkID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }
}
