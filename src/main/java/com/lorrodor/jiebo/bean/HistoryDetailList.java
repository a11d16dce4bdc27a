/*
 * One order line in an invoice history: order id, parking name, time and plate as strings, plus an
 * int price. It is Serializable, so a whole list of these can go through Java serialization.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class HistoryDetailList implements Serializable {

    private String OrderID;
    private String ParkingName;
    private String Time;
    private String LicensePlate;
    /**
     * An int; no unit or scale is fixed in this class.
     */
    private int Price;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String ParkingName) {
        this.ParkingName = ParkingName;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String LicensePlate) {
        this.LicensePlate = LicensePlate;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }
}
