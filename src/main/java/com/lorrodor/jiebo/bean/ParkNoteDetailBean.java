/*
 * Holds the details of one parking record: appointment length, price and time, arrival, entry and
 * exit times, cut, points, position, plate, online and total prices, order number, park type and
 * name, parking time and pay type. It implements Serializable. Only the entry and exit setters
 * change their input: they replace "T" with a space. Every other field, including AppointmentTime
 * and ArriveTime, is stored as given.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ParkNoteDetailBean implements Serializable {
    /**
     * A string rather than a number, so any formatting is up to whoever reads it.
     */
    private String AppointmentLength;
    private double AppointmentPrice;
    private String AppointmentTime;
    private String ArriveTime;
    /**
     * Discount amount, kept apart from OnlinePrice and TotalPrice; nothing here computes one from
     * the others.
     */
    private double Cut;
    /**
     * Points value as an integer.
     */
    private int Integral;
    private String IntoTime;
    private double Latitude;
    private String LicensePlate;
    private double Longitude;
    private double OnlinePrice;
    private String OrderNo;
    private String OutTime;
    private int ParkType;
    private String ParkingName;
    /**
     * Stored as given, with no "T" replacement, unlike IntoTime and OutTime.
     */
    private String ParkingTime;
    private int PayType;//支付方式
    private double TotalPrice;

    public String getAppointmentLength() {
        return AppointmentLength;
    }

    public void setAppointmentLength(String appointmentLength) {
        AppointmentLength = appointmentLength;
    }

    public double getAppointmentPrice() {
        return AppointmentPrice;
    }

    public void setAppointmentPrice(double appointmentPrice) {
        AppointmentPrice = appointmentPrice;
    }

    public String getAppointmentTime() {
        return AppointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        AppointmentTime = appointmentTime;
    }

    public String getArriveTime() {
        return ArriveTime;
    }

    public void setArriveTime(String arriveTime) {
        ArriveTime = arriveTime;
    }

    public double getCut() {
        return Cut;
    }

    public void setCut(double cut) {
        Cut = cut;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int integral) {
        Integral = integral;
    }

    public String getIntoTime() {
        return IntoTime;
    }

    public void setIntoTime(String intoTime) {
        // Replaces every "T" with a space, so a "dateTtime" string reads as "date time"; a string
        // without "T" is stored unchanged. A null argument throws NullPointerException at
        // contains.
        IntoTime = intoTime.contains("T") ? intoTime.replace("T", " ") : intoTime;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getOnlinePrice() {
        return OnlinePrice;
    }

    public void setOnlinePrice(double onlinePrice) {
        OnlinePrice = onlinePrice;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        // Follows the same rule as setIntoTime, so entry and exit times come out in the same form;
        // null also throws here.
        OutTime = outTime.contains("T") ? outTime.replace("T", " ") : outTime;
    }

    public int getParkType() {
        return ParkType;
    }

    public void setParkType(int parkType) {
        ParkType = parkType;
    }

    public String getParkingName() {
        return ParkingName;
    }

    public void setParkingName(String parkingName) {
        ParkingName = parkingName;
    }

    public String getParkingTime() {
        return ParkingTime;
    }

    public void setParkingTime(String parkingTime) {
        ParkingTime = parkingTime;
    }

    public int getPayType() {
        return PayType;
    }

    public void setPayType(int payType) {
        PayType = payType;
    }

    public double getTotalPrice() {
        return TotalPrice;
    }

    public void setTotalPrice(double totalPrice) {
        TotalPrice = totalPrice;
    }
}
