/*
 * A serializable appointment request holding park id and name, arrival time, plate, phone,
 * remarks, coupon id and a price object. Every setter except setParkName returns this for
 * chaining.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class AppointmentBean implements Serializable {
    private String ParkID;
    private String ArriveTime;
    private String LicensePlate;
    private String Phone;
    private String Remarks;
    private String ParkName;
    private String CouponID;

    /**
     * Serializing this bean also writes the price object, so it fails if that class is not
     * Serializable.
     */
    private AppointmentPriceBean price;

    public AppointmentPriceBean getPrice() {
        return price;
    }

    public AppointmentBean setPrice(AppointmentPriceBean price) {
        this.price = price;
        return this;
    }

    public String getParkName() {
        return ParkName;
    }

    /**
     * Returns void, unlike the other setters, so it cannot appear inside a setter chain.
     */
    public void setParkName(String parkName) {
        this.ParkName = parkName;
    }

    public String getParkID() {
        return ParkID;
    }

    public AppointmentBean setParkID(String parkID) {
        ParkID = parkID;
        return this;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public AppointmentBean setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
        return this;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public AppointmentBean setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
        return this;
    }

    public String getPhone() {
        return Phone;
    }

    public AppointmentBean setPhone(String phone) {
        Phone = phone;
        return this;
    }

    public String getRemarks() {
        return Remarks;
    }

    public AppointmentBean setRemarks(String remarks) {
        Remarks = remarks;
        return this;
    }

    public String getCouponID() {
        return CouponID;
    }

    public AppointmentBean setCouponID(String couponID) {
        this.CouponID=couponID;
        return this;
    }
}
