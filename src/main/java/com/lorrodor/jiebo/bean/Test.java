/*
 * Holds one parking-lot record: position as Longitude and Latitude, name and address, several
 * integer counts, a reservation price, an image reference, an identifier, a display distance and
 * lists of coupons and activities. Each field is read and written through a plain getter and
 * setter pair with no checks or derived values, so whatever a caller or a mapper stores is
 * returned unchanged. Coupons use the nested CouponBean type, which only pairs two doubles.
 */
package com.lorrodor.jiebo.bean;

import java.util.List;

public class Test {
    /**
     * The getter for this flag is isIsTop, built from the field name, so code that looks for an
     * isTop accessor will not find it.
     */
    private boolean IsTop;
    private double Longitude;
    private double Latitude;
    private String Name;
    private String Address;
    private int AppointmentCount;
    private int ResidualCount;
    private int TotalCount;
    private double ReservationPrice;
    private int Capping;
    private String StandardImage;
    private int FreeHours;
    private String ParkID;
    /**
     * Distance is kept as a String, unlike the numeric coordinates, so it is stored and returned
     * as text and nothing here computes it from Longitude and Latitude.
     */
    private String Distance;
    /**
     * Coupon and Activity start null and stay null until set, so callers that iterate them must
     * check for null first.
     */
    private List<CouponBean> Coupon;
    /**
     * Activity is an unbounded wildcard list, so its elements can only be read as Object.
     */
    private List<?> Activity;

    public boolean isIsTop() {
        return IsTop;
    }

    public void setIsTop(boolean IsTop) {
        this.IsTop = IsTop;
    }
    public String getDistance() {
        return Distance;
    }

    public void setDistance(String distance) {
        this.Distance = distance;
    }
    public double getLongitude() {
        return Longitude;
    }

    public void setLongitude(double Longitude) {
        this.Longitude = Longitude;
    }

    public double getLatitude() {
        return Latitude;
    }

    public void setLatitude(double Latitude) {
        this.Latitude = Latitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public int getAppointmentCount() {
        return AppointmentCount;
    }

    public void setAppointmentCount(int AppointmentCount) {
        this.AppointmentCount = AppointmentCount;
    }

    public int getResidualCount() {
        return ResidualCount;
    }

    public void setResidualCount(int ResidualCount) {
        this.ResidualCount = ResidualCount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public double getReservationPrice() {
        return ReservationPrice;
    }

    public void setReservationPrice(double ReservationPrice) {
        this.ReservationPrice = ReservationPrice;
    }

    public int getCapping() {
        return Capping;
    }

    public void setCapping(int Capping) {
        this.Capping = Capping;
    }

    public String getStandardImage() {
        return StandardImage;
    }

    public void setStandardImage(String StandardImage) {
        this.StandardImage = StandardImage;
    }

    public int getFreeHours() {
        return FreeHours;
    }

    public void setFreeHours(int FreeHours) {
        this.FreeHours = FreeHours;
    }

    public String getParkID() {
        return ParkID;
    }

    public void setParkID(String ParkID) {
        this.ParkID = ParkID;
    }

    public List<CouponBean> getCoupon() {
        return Coupon;
    }

    public void setCoupon(List<CouponBean> Coupon) {
        this.Coupon = Coupon;
    }

    public List<?> getActivity() {
        return Activity;
    }

    public void setActivity(List<?> Activity) {
        this.Activity = Activity;
    }

    /**
     * Static nested, so a CouponBean can be created without an enclosing Test instance; its two
     * doubles, Full and Cut, are 0.0 until set.
     */
    public static class CouponBean {
        private double Full;
        private double Cut;

        public double getFull() {
            return Full;
        }

        public void setFull(double Full) {
            this.Full = Full;
        }

        public double getCut() {
            return Cut;
        }

        public void setCut(double Cut) {
            this.Cut = Cut;
        }
    }
}
