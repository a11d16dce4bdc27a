/*
 * A serializable holder grouping a phone string with a park and a car. Each setter returns this,
 * so all three can be set in one chained expression.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class AddMonthCardBean implements Serializable {
    private String phone;

    /**
     * Java serialization of this bean also writes park and car, so it fails if either class is not
     * Serializable.
     */
    private UseableParkBean park;

    private CarManageBean car;

    public String getPhone() {
        return phone;
    }

    public AddMonthCardBean setPhone(String phone) {
        this.phone = phone;
        return this;
    }

    public UseableParkBean getPark() {
        return park;
    }

    public AddMonthCardBean setPark(UseableParkBean park) {
        this.park = park;
        return this;
    }

    public CarManageBean getCar() {
        return car;
    }

    public AddMonthCardBean setCar(CarManageBean car) {
        this.car = car;
        return this;
    }
}
