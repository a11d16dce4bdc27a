/*
 * A detail row for one parking spot, holding info, owner, sex, phone, duration, money, weekday and
 * spot-type values as plain strings. It implements MultiItemEntity so the adapter library's
 * multi-type adapter can tell it apart from the summary row, and getItemType always returns
 * CarParkType.TYPE_DETAIL.
 */
package com.lorrodor.jiebo.bean.camarket;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarPortDetail implements MultiItemEntity {
    private String Info;
    private String Owner;
    private String Sex;
    private String Phone;
    private String During;
    /**
     * Money is text, not a number, so nothing here formats, parses or sums it.
     */
    private String Money;
    private String HasWeek;
    private String CarPortType;

    public String getHasWeek() {
        return HasWeek;
    }

    public void setHasWeek(String hasWeek) {
        HasWeek = hasWeek;
    }

    public String getCarPortType() {
        return CarPortType;
    }

    public void setCarPortType(String carPortType) {
        CarPortType = carPortType;
    }

    public String getOwner() {
        return Owner;
    }

    public void setOwner(String owner) {
        Owner = owner;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getDuring() {
        return During;
    }

    public void setDuring(String during) {
        During = during;
    }

    public String getMoney() {
        return Money;
    }

    public void setMoney(String money) {
        Money = money;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    /**
     * Returns the constant 1 for every instance; the multi-type adapter keys the row kind on this
     * value, so it must stay distinct from TYPE_SIMPLE.
     */
    @Override
    public int getItemType() {
        return CarParkType.TYPE_DETAIL;
    }
}
