/*
 * Holds one parking lot for search and map results: position, name, address, space counts, booking
 * price, image, cap fee, free hours, distance, id, coupon and activity lists, and online and top
 * flags. It implements Serializable. Distance, cap fee and free hours are strings, so the class
 * does no arithmetic on them.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;
import java.util.List;

public class ParkTargetBean implements Serializable {

    private double Longitude;
    private double Latitude;
    private String Name;
    private String Address;
    /**
     * Three separate counts that the server supplies; nothing here checks that they add up, for
     * example that residual plus appointment equals total.
     */
    private int AppointmentCount;
    private int ResidualCount;
    private int TotalCount;
    private double ReservationPrice;
    private String StandardImage;

    /**
     * Declared before its field; Java allows this, and it still reads Capping.
     */
    public String getCapping() {
        return Capping;
    }

    public void setCapping(String capping) {
        Capping = capping;
    }

    private String Capping;//封顶费用
    private String FreeHours;//免费时长
    /**
     * Already a string, so callers can show it as it stands rather than format a number.
     */
    private String Distance;//距离
    private String ParkID;
    /**
     * Each entry holds a Full and Cut pair from ParkCouponBean; the list itself may be null if it
     * is never set.
     */
    private List<ParkCouponBean> Coupon;
    private List<ActivityBean> Activity;
    /**
     * Read by isOnline but written by setIsOnline, so the getter and setter names do not mirror
     * each other.
     */
    private boolean IsOnline;
    private boolean IsTop;

    public boolean isOnline() {
        return IsOnline;
    }

    public void setIsOnline(boolean online) {
        IsOnline = online;
    }

    public String getStandardImage() {
        return StandardImage;
    }

    public void setStandardImage(String standardImage) {
        StandardImage = standardImage;
    }

    public String getFreeHours() {
        return FreeHours;
    }

    public void setFreeHours(String freeHours) {
        FreeHours = freeHours;
    }

    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean isTop) {
        IsTop = isTop;
    }

    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        Distance = distance;
    }

    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getAppointmentCount() {
        return AppointmentCount;
    }

    public void setAppointmentCount(int appointmentCount) {
        AppointmentCount = appointmentCount;
    }

    public int getResidualCount() {
        return ResidualCount;
    }

    public void setResidualCount(int residualCount) {
        ResidualCount = residualCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int totalCount) {
        TotalCount = totalCount;
    }

    public double getReservationPrice() {
        return ReservationPrice;
    }

    public void setReservationPrice(double reservationPrice) {
        ReservationPrice = reservationPrice;
    }

    public String getParkID() {
        return ParkID;
    }

    public void setParkID(String parkID) {
        ParkID = parkID;
    }

    public List<ParkCouponBean> getCoupon() {
        return Coupon;
    }

    public void setCoupon(List<ParkCouponBean> coupon) {
        Coupon = coupon;
    }

    public List<ActivityBean> getActivity() {
        return Activity;
    }

    public void setActivity(List<ActivityBean> activity) {
        Activity = activity;
    }


}
