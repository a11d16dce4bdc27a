/*
 * A serializable pair of doubles, Full and Cut, with plain getters and setters.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class ActivityBean implements Serializable {

    private double Full;
    private double Cut;

    public double getFull() {
        return Full;
    }

    public void setFull(double Full) {
        this.Full = Full;
    }

    public double getCut() {
        return Cut;
    }

    public void setCut(double Cut) {
        this.Cut = Cut;
    }

}
