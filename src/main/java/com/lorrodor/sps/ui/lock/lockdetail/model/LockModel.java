/*
 * Holds one parking lot's data as it is passed between screens: an id, a name, prices as Double,
 * counts as String, and an image. Each setter returns this so that calls chain. Being Serializable
 * lets the whole object travel as an intent extra.
 */
package com.lorrodor.sps.ui.lock.lockdetail.model;

import java.io.Serializable;

public class LockModel implements Serializable {

    private String docid;
    private String name;
    /**
     * Prices are boxed Doubles, so an unset value stays null rather than 0.
     */
    private Double lockPrice;
    private Double unitPrice;
    /**
     * Counts are Strings, so CarLockDetail can pass them straight to TextView.setText; an int
     * there would be taken as a resource id.
     */
    private String lockCount;
    private String idleLockCount;
    private Double appointPrice;
    private String image;


    public String getDocid() {
        return docid;
    }

    /**
     * Returning this lets a model be built in one chain, for example new
     * LockModel().setDocid(id).setName(name).
     */
    public LockModel setDocid(String docid) {
        this.docid = docid;
        return this;
    }

    public String getName() {
        return name;
    }

    public LockModel setName(String name) {
        this.name = name;
        return this;
    }

    public Double getLockPrice() {
        return lockPrice;
    }

    public LockModel setLockPrice(Double lockPrice) {
        this.lockPrice = lockPrice;
        return this;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public LockModel setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
        return this;
    }

    public String getLockCount() {
        return lockCount;
    }

    public LockModel setLockCount(String lockCount) {
        this.lockCount = lockCount;
        return this;
    }

    public String getIdleLockCount() {
        return idleLockCount;
    }

    public LockModel setIdleLockCount(String idleLockCount) {
        this.idleLockCount = idleLockCount;
        return this;
    }

    public Double getAppointPrice() {
        return appointPrice;
    }

    public LockModel setAppointPrice(Double appointPrice) {
        this.appointPrice = appointPrice;
        return this;
    }

    public String getImage() {
        return image;
    }

    public LockModel setImage(String image) {
        this.image = image;
        return this;
    }
}
