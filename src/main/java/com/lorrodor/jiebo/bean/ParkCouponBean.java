/*
 * Holds one parking lot discount as a threshold amount, Full, and the amount taken off, Cut, both
 * doubles. It implements Serializable.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ParkCouponBean implements Serializable {

    private double Full;
    private double Cut;

    public double getFull() {
        return Full;
    }

    public void setFull(double full) {
        Full = full;
    }

    public double getCut() {
        return Cut;
    }

    public void setCut(double cut) {
        Cut = cut;
    }
}
