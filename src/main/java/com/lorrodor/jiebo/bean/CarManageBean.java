/*
 * A serializable car record holding a plate, an automatic-payment flag and a car id.
 */
package com.lorrodor.jiebo.bean;

import java.io.Serializable;

public class CarManageBean implements Serializable {

    private String LicensePlate;
    private boolean IsAutomaticPayment;
    private String CarID;

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String LicensePlate) {
        this.LicensePlate = LicensePlate;
    }

    public boolean isIsAutomaticPayment() {
        return IsAutomaticPayment;
    }

    public void setIsAutomaticPayment(boolean IsAutomaticPayment) {
        this.IsAutomaticPayment = IsAutomaticPayment;
    }

    public String getCarID() {
        return CarID;
    }

    public void setCarID(String CarID) {
        this.CarID = CarID;
    }

    /**
     * Returns the plate alone, so anything that renders items by toString, such as an
     * ArrayAdapter, shows the plate; it returns null while the plate is unset.
     */
    @Override
    public String toString() {
        return LicensePlate;
    }
}
