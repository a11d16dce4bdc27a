/*
 * Holds payment flags for two channels, named Sps and Bank. Each channel has a first-time flag and
 * an integer payment status, each with its own getter and setter.
 */
package com.lorrodor.jiebo.bean;

public class NopwdMsg {

    /**
     * The accessors keep the Frist spelling, and the boolean getters take the isXxxIsFrist form.
     */
    private boolean SpsIsFrist;
    private boolean BankIsFrist;
    private int SpsPaymentStatus;
    private int BankPaymentStatus;

    public boolean isSpsIsFrist() {
        return SpsIsFrist;
    }

    public void setSpsIsFrist(boolean spsIsFrist) {
        SpsIsFrist = spsIsFrist;
    }

    public boolean isBankIsFrist() {
        return BankIsFrist;
    }

    public void setBankIsFrist(boolean bankIsFrist) {
        BankIsFrist = bankIsFrist;
    }

    public int getSpsPaymentStatus() {
        return SpsPaymentStatus;
    }

    public void setSpsPaymentStatus(int spsPaymentStatus) {
        SpsPaymentStatus = spsPaymentStatus;
    }

    public int getBankPaymentStatus() {
        return BankPaymentStatus;
    }

    public void setBankPaymentStatus(int bankPaymentStatus) {
        BankPaymentStatus = bankPaymentStatus;
    }
}
