/*
 * Holds one order: ids, plate, a time value, a creation time, park name, order number and price.
 * It implements Serializable. The creation time arrives as a date-time string but is stored as
 * epoch milliseconds, so the setter and getter use different types.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class MyOrderBean  implements Serializable{
    private String OrderID;
    private String LicensePlate;
    private long Time;
    private long CreateTime;
    private String ParkName;
    private String OrderNo;
    private double Price;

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

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    /**
     * A null argument throws NullPointerException at contains. If parsing fails, the stack trace
     * is printed and CreateTime keeps its old value, which is 0 on a new object.
     */
    public void setCreateTime(String createTime) {
        if (createTime.contains("T")) {
            // Every "T" becomes a space, so an ISO-style "yyyy-MM-ddTHH:mm:ss" string matches the
            // pattern below.
            createTime = createTime.replace("T", " ");
        }
        // Parses in the device's default time zone. DateFormat.parse(String) may stop before the
        // end of the text, so trailing text such as fractional seconds is ignored.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            CreateTime = formater.parse(createTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }
}
