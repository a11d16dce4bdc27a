/*
 * Holds a located place: city, city code, latitude, longitude and address. The fields are public
 * and also have setters that return the object for chaining. It implements Serializable, so
 * instances can be written with Java serialization. Latitude and longitude stay at 0.0 until they
 * are set.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class LocationBean implements Serializable {
    public  String city;
    public  String cityCode;
    public  double latitude;
    public double longitude;
    /**
     * Capitalised, unlike the other fields; the getter and setter are getAddress and setAddress.
     */
    public String Address;


    public String getCityCode() {
        return cityCode;
    }

    public LocationBean setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getCity() {
        return city;
    }

    public LocationBean setCity(String city) {
        this.city = city;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public LocationBean setLatitude(double latitude) {
        this.latitude = latitude;
        return this;
    }

    public double getLongitude() {
        return longitude;
    }

    public LocationBean setLongitude(double longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public LocationBean setAddress(String address) {
        Address = address;
        return this;
    }


}
