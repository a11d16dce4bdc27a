/*
 * Serializable value object for one parking lot, passed between screens as an intent extra; every
 * setter returns this so fields can be set in a chain.
 */
package com.lorrodor.sps.ui.park.detail;

import java.io.Serializable;

/**
 * 停车场详情的 Bean
 */

public class ParkDetailBean implements Serializable {

    private String ID = null;
    private String Name = null;
    /**
     * UnitPrice and Amt are boxed and stay null until set, while the two port counts are
     * primitives that default to 0.
     */
    private Double UnitPrice = null;
    private int UsableCarPort = 0;
    private int CarPort = 0;
    private String Address = null;
    private Double Amt = null;
    private String code = null;

    public String getCode() {
        return code;
    }

    public ParkDetailBean setCode(String code) {
        this.code = code;
        return this;
    }

    /**
     * Supplies the pis_parkid parameter when AppointmentPark submits a booking.
     */
    public String getID() {
        return ID;
    }

    public ParkDetailBean setID(String ID) {
        this.ID = ID;
        return this;
    }

    public String getName() {
        return Name;
    }

    public ParkDetailBean setName(String name) {
        Name = name;
        return this;
    }

    public Double getUnitPrice() {
        return UnitPrice;
    }

    public ParkDetailBean setUnitPrice(Double unitPrice) {
        UnitPrice = unitPrice;
        return this;
    }

    public int getUsableCarPort() {
        return UsableCarPort;
    }

    public ParkDetailBean setUsableCarPort(int usableCarPort) {
        UsableCarPort = usableCarPort;
        return this;
    }

    public int getCarPort() {
        return CarPort;
    }

    public ParkDetailBean setCarPort(int carPort) {
        CarPort = carPort;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public ParkDetailBean setAddress(String address) {
        Address = address;
        return this;
    }

    public Double getAmt() {
        return Amt;
    }

    public ParkDetailBean setAmt(Double amt) {
        Amt = amt;
        return this;
    }
}
