package com.lorrodor.jiebo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Booking price and the coupons it can use; travels inside AppointmentBean.
 */
public class AppointmentPriceBean implements Serializable {
    private double Price;
    private List<UseConponBean> List;

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public List<UseConponBean> getList() {
        return List;
    }

    public void setList(List<UseConponBean> list) {
        List = list;
    }
}
