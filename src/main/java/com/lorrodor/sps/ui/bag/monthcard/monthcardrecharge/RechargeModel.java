/*
 * Holds one recharge option: an int id plus money, day and pay-type strings. The string fields
 * start as empty strings rather than null.
 */
package com.lorrodor.sps.ui.bag.monthcard.monthcardrecharge;

public class RechargeModel {
    private int id;
    private String money = "";
    private String day = "";
    private String payType = "";

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getMoney() {
        return money;
    }

    public int getId() {
        return id;
    }

    /**
     * The id, money and day setters return this so they can be chained. setPayType returns void
     * and cannot continue a chain.
     */
    public RechargeModel setId(int id) {
        this.id = id;
        return this;
    }

    public RechargeModel setMoney(String money) {
        this.money = money;
        return this;
    }

    public String getDay() {
        return day;
    }

    public RechargeModel setDay(String day) {
        this.day = day;
        return this;
    }
}
