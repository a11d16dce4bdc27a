package com.lorrodor.sps.ui.phonerecharge;

/**
 * The chosen recharge: the amount ("thing") and the pay type, both "" until chosen.
 */
public class RechargeModel {
    private String thing = "";
    private String payType = "";

    public String getThing() {
        return thing;
    }

    public void setThing(String thing) {
        this.thing = thing;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
