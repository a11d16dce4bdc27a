/*
 * Holds one monthly card entry: amount, start and end dates, limits, state, card id, plate, day
 * count and park name. It implements Serializable. The start and end setters shorten their input
 * to a date so that later reads get only the date part.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class MonthCardListBean implements Serializable {
    private double Amount;//金额
    private String StartTime;//开始时间
    private String EndTime;//结束时间
    private int MaxMonth;//最大包期月数
    private int MaxValue;//最大月卡数
    private int State;//月卡状态
    private String CardID;//月卡id
    private String LicensePlate;//车牌号
    private int Day;//天数
    private String ParkName;

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        // "yyyy-mm-dd" serves only for its length of 10: a longer string keeps its first 10
        // characters, so a 19-character date-time becomes a 10-character date. Null and strings of
        // 10 characters or fewer are stored unchanged.
        if (startTime != null && startTime.length() > "yyyy-mm-dd".length())
            startTime = startTime.substring(0, "yyyy-mm-dd".length());
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    /**
     * Uses the same 10-character cut as setStartTime, so the two dates always come out in the same
     * form.
     */
    public void setEndTime(String endTime) {
        if (endTime != null && endTime.length() > "yyyy-mm-dd".length())
            endTime = endTime.substring(0, "yyyy-mm-dd".length());
        EndTime = endTime;
    }

    public int getMaxMonth() {
        return MaxMonth;
    }

    public void setMaxMonth(int maxMonth) {
        MaxMonth = maxMonth;
    }

    public int getMaxValue() {
        return MaxValue;
    }

    public void setMaxValue(int maxValue) {
        MaxValue = maxValue;
    }

    public int getState() {
        return State;
    }

    public void setState(int state) {
        State = state;
    }

    public String getCardID() {
        return CardID;
    }

    public void setCardID(String cardID) {
        CardID = cardID;
    }

    public int getDay() {
        return Day;
    }

    public void setDay(int day) {
        Day = day;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }
}
