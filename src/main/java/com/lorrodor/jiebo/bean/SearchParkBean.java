/*
 * Holds a searched place: longitude, latitude, address and district. Each setter returns the
 * object for chaining, and the class implements Serializable.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class SearchParkBean implements Serializable {
    private double longitude;
    private double latitude;
    /**
     * Spelled adress, and its accessors use the same spelling.
     */
    private String adress;
    private String district;

    public String getAdress() {
        return adress;
    }

    public SearchParkBean setAdress(String adress) {
        this.adress = adress;
        return this;
    }

    public String getDistrict() {
        return district;
    }

    public SearchParkBean setDistrict(String district) {
        this.district = district;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public SearchParkBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public SearchParkBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }
}
