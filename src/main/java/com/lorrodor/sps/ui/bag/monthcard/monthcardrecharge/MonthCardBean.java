/*
 * Serializable holder for a park's monthly-card details, which the recharge screen reads back from
 * its "DETAIL" intent extra. Each setter returns the bean, so calls can be chained.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

import java.io.Serializable;

public class MonthCardBean implements Serializable{
    /**
     * Fields start as empty strings rather than null, so a getter for a field that was never set
     * returns "".
     */
    private String ParkID = "";
    private String StartDay = "";
    private String EndDay = "";
    private String ParkName = "";

    public String getParkID() {
        return ParkID;
    }

    public MonthCardBean setParkID(String parkID) {
        ParkID = parkID;
        return this;
    }

    public String getStartDay() {
        return StartDay;
    }

    public MonthCardBean setStartDay(String startDay) {
        StartDay = startDay;
        return this;
    }

    public String getEndDay() {
        return EndDay;
    }

    public MonthCardBean setEndDay(String endDay) {
        EndDay = endDay;
        return this;
    }

    public String getParkName() {
        return ParkName;
    }

    public MonthCardBean setParkName(String parkName) {
        ParkName = parkName;
        return this;
    }
}
