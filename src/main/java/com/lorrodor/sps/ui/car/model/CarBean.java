/*
 * Holds one car's record as five nullable strings, with setters that each return this so a record
 * can be filled in one chained expression; since every field is a String, the default Java
 * serialization of Serializable covers the whole record.
 */
package com.lorrodor.sps.ui.car.model;

import java.io.Serializable;

public class CarBean implements Serializable{
    /**
     * Every field starts as null and stays null until its setter is called, and each getter
     * returns the stored value unchanged.
     */
    private String mDOCID = null;
    private String mLicensePlate = null;
    private String mBrand = null;
    private String mAddress = null;
    private String mImage = null;

    public String getDOCID() {
        return mDOCID;
    }

    /**
     * Returns this rather than void so calls chain, for example new
     * CarBean().setDOCID(id).setBrand(b).
     */
    public CarBean setDOCID(String DOCID) {
        mDOCID = DOCID;
        return this;
    }

    public String getLicensePlate() {
        return mLicensePlate;
    }

    public CarBean setLicensePlate(String licensePlate) {
        mLicensePlate = licensePlate;
        return this;
    }

    public String getBrand() {
        return mBrand;
    }

    public CarBean setBrand(String brand) {
        mBrand = brand;
        return this;
    }

    public String getAddress() {
        return mAddress;
    }

    public CarBean setAddress(String address) {
        mAddress = address;
        return this;
    }

    public String getImage() {
        return mImage;
    }

    public CarBean setImage(String image) {
        mImage = image;
        return this;
    }
}
