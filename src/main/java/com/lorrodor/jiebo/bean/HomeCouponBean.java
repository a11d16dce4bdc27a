/*
 * A coupon entry with Full and Cut amounts as doubles, an IsCanReceive flag, start and end times
 * as strings, and park and system coupon ids. All accessors are plain reads and writes.
 */
package com.lorrodor.jiebo.bean;

public class HomeCouponBean {

    private double Full;
    private double Cut;
    /**
     * Defaults to false until set; its getter is isIsCanReceive.
     */
    private boolean IsCanReceive;
    /**
     * Kept as a string; nothing here parses it or checks it against EndTime.
     */
    private String StratTime;
    private String EndTime;
    private String ParkID;
    private String SysCouponID;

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

    public boolean isIsCanReceive() {
        return IsCanReceive;
    }

    public void setIsCanReceive(boolean IsCanReceive) {
        this.IsCanReceive = IsCanReceive;
    }

    public String getStratTime() {
        return StratTime;
    }

    public void setStratTime(String StratTime) {
        this.StratTime = StratTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getParkID() {
        return ParkID;
    }

    public void setParkID(String ParkID) {
        this.ParkID = ParkID;
    }

    public String getSysCouponID() {
        return SysCouponID;
    }

    public void setSysCouponID(String SysCouponID) {
        this.SysCouponID = SysCouponID;
    }
}
