/*
 * One order that can be picked for an invoice: time, order ID, parking name, licence plate and
 * price, plus a selection flag.
 */
package com.lorrodor.jiebo.bean.invoice;

public class Invoice_twoBean {

    private String Time;
    private String OrderID;
    private String ParkingName;
    private String LicensePlate;
    /**
     * Price is an int, so fractional amounts cannot be stored here.
     */
    private int Price;
    /**
     * This is the only field given an initial value; it starts false and changes only through
     * setSelet, so each order object carries its own selection state.
     */
    private boolean isSelet = false;

    public boolean isSelet() {
        return isSelet;
    }

    public void setSelet(boolean selet) {
        isSelet = selet;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getOrderID() {
        return OrderID;
    }

    public void setOrderID(String OrderID) {
        this.OrderID = OrderID;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String LicensePlate) {
        this.LicensePlate = LicensePlate;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String ParkingName) {
        this.ParkingName = ParkingName;
    }

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }
}
