/*
 * Holds one double value, and its setter returns this so calls can chain.
 */
package com.lorrodor.jiebo.event;

public class BanlanceChange {
    private double banlance;

    public double getBanlance() {
        return banlance;
    }

    public BanlanceChange setBanlance(double banlance) {
        this.banlance = banlance;
        return this;
    }
}
