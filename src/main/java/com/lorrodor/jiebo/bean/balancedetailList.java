/*
 * One entry of a balance history: integer Price and CutPrice, a creation time and two type labels
 * as strings, each behind a getter and setter with no checks. Amounts are ints, so any fractional
 * part must be dealt with before they are set.
 */
package com.lorrodor.jiebo.bean;

public class balancedetailList {

    private int Price;
    private int CutPrice;
    private String CreateTime;
    private String Type;
    private String PayType;

    public int getPrice() {
        return Price;
    }

    public void setPrice(int Price) {
        this.Price = Price;
    }

    public int getCutPrice() {
        return CutPrice;
    }

    public void setCutPrice(int CutPrice) {
        this.CutPrice = CutPrice;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getPayType() {
        return PayType;
    }

    public void setPayType(String payType) {
        this.PayType = payType;
    }
}
