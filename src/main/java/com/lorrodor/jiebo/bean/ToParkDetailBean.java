/*
 * Serializable carrier for an order ID, a type and a status, passed around as one object. Each
 * setter returns this, so a value can be built in one chained expression such as new
 * ToParkDetailBean().setOrderID(id).setType(1); unset ints stay 0 and orderID stays null.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ToParkDetailBean implements Serializable {

    private String orderID;
    private int type;
    private int status;

    public int getStatus() {
        return status;
    }

    public ToParkDetailBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    public ToParkDetailBean setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }


    public int getType() {
        return type;
    }

    public ToParkDetailBean setType(int type) {
        this.type = type;
        return this;
    }
}
