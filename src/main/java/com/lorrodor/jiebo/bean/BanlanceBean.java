package com.lorrodor.jiebo.bean;

import java.util.List;

/**
 * Amount to pay for a top-up and the coupons it can use.
 */
public class BanlanceBean {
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
