/*
 * A data holder for one top-up entry, with the time it was made as a string and the amount as a
 * double, behind getters and setters.
 */
package com.lorrodor.jiebo.bean;

/**
 * One top-up in the balance history.
 */
public class AddblanceBean {
    private String CreateTime;
    private double Price;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }
}
