/*
 * Carries one lock's four string values between screens, each null until its setter runs. Being
 * Serializable, the whole object can go into an Intent extra; any field added later must also be
 * serializable, or writing the extra fails.
 */
package com.lorrodor.sps.ui.lock.lockcontroal.model;

import java.io.Serializable;

/**
 * The booked lock handed to CarLockControl: its id, Bluetooth name (code), mac and key.
 */
public class CarControlModel implements Serializable {
    private String lockId;
    private String lockCode;
    private String lockMac;
    private String lockKey;

    public String getLockId() {
        return lockId;
    }

    public void setLockId(String lockId) {
        this.lockId = lockId;
    }

    public String getLockCode() {
        return lockCode;
    }

    public void setLockCode(String lockCode) {
        this.lockCode = lockCode;
    }

    public String getLockMac() {
        return lockMac;
    }

    public void setLockMac(String lockMac) {
        this.lockMac = lockMac;
    }

    public String getLockKey() {
        return lockKey;
    }

    public void setLockKey(String lockKey) {
        this.lockKey = lockKey;
    }
}
