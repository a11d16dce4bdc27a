package com.lorrodor.jiebo.bean;

import java.util.List;

/**
 * Price of a month card for a number of months, and the coupons it can use.
 */
public class AddCardTimeBean {
    private double Price;
    private List<UseConponBean> CouponList;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public List<UseConponBean> getCouponList() {
        return CouponList;
    }

    public void setCouponList(List<UseConponBean> couponList) {
        CouponList = couponList;
    }
}
