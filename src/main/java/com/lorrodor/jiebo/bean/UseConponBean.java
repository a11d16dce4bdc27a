/*
 * Describes one coupon as a serializable record: two prices, a type, the amounts Full and Cut,
 * receive and deadline times as text, a status code, an ID and a brief. Accessors only store and
 * return values; nothing here computes CutPrice from CapPrice or checks dates.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class UseConponBean implements Serializable {
    private double CapPrice;/*原价*/
    private String CouponType;
    private double CutPrice;/*现价*/
    /**
     * Unlike the capitalized fields, this flag has the accessors isSelect and setSelect; it
     * defaults to false and records a selection state kept alongside the coupon data.
     */
    private boolean isSelect;
    private double Full;
    private double Cut;
    /**
     * ReceiveTime and DeadlineTime are plain strings, so their format is whatever the setter was
     * given and no comparison or expiry check happens here.
     */
    private String ReceiveTime;
    private String DeadlineTime;
    /**
     * Status is an int with no range check; its meaning comes from the code that writes it.
     */
    private int Status;
    private String CouponID;
    private String Brife;

    public double getCapPrice() {
        return CapPrice;
    }

    public void setCapPrice(double capPrice) {
        CapPrice = capPrice;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String couponType) {
        CouponType = couponType;
    }

    public double getCutPrice() {
        return CutPrice;
    }

    public void setCutPrice(double cutPrice) {
        CutPrice = cutPrice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public double getFull() {
        return Full;
    }

    public void setFull(double full) {
        Full = full;
    }

    public double getCut() {
        return Cut;
    }

    public void setCut(double cut) {
        Cut = cut;
    }

    public String getReceiveTime() {
        return ReceiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        ReceiveTime = receiveTime;
    }

    public String getDeadlineTime() {
        return DeadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        DeadlineTime = deadlineTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCouponID() {
        return CouponID;
    }

    public void setCouponID(String couponID) {
        CouponID = couponID;
    }

    public String getBrife() {
        return Brife;
    }

    public void setBrife(String brife) {
        Brife = brife;
    }
}
