/*
 * A Serializable data holder for one parking record: order id, plate, park name, price, a numeric
 * Status and Type, two time strings and whether it has been paid. Being Serializable lets the
 * whole record be put into an Intent or Bundle.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

/**
 * One parking record. Status 0..3 = 待入场/待出场/已预约/已出场; Type 0 parking, 1 booking.
 */
public class ParkNoteBean implements Serializable {
    private String OrderID;
    private String LicensePlate;
    private String ParkingName;
    private double Price;
    /**
     * This is a plain int with no range check, so a value outside 0..3 is kept as it is, and any
     * code that maps it to a label must handle that case.
     */
    private int Status;
    /**
     * Like Status, any int is accepted here unchecked.
     */
    private int Type;
    private String Time;
    private String CreateTime;
    /**
     * Unset fields keep Java defaults: IsPay is false, Price is 0.0, Status and Type are 0, and
     * the strings are null.
     */
    private boolean IsPay;

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String orderID) {
        OrderID = orderID;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String parkingName) {
        ParkingName = parkingName;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public boolean isPay() {
        return IsPay;
    }

    public void setIsPay(boolean isPay) {
        IsPay = isPay;
    }
}
