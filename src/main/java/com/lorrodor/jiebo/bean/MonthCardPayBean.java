/*
 * A data holder for one month-card payment, holding its creation time, the licence plate, the
 * amount paid and a title.
 */
package com.lorrodor.jiebo.bean;

/**
 * One month-card payment record.
 */
public class MonthCardPayBean {
    /**
     * The time is kept as the string it was set with and is never parsed here.
     */
    private String CreateTime;
    private String LicensePlate;
    /**
     * This is a double, so sums can pick up binary rounding; for example, 0.1 + 0.2 gives
     * 0.30000000000000004.
     */
    private double Price;
    private String Title;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
