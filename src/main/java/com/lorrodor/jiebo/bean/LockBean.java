/*
 * Holds a lock record as three strings: a licence plate, a lock number and a park name, each with
 * a plain getter and setter.
 */
package com.lorrodor.jiebo.bean;

public class LockBean {
    private String LicensePlate;//车牌
    private String LockNo;//锁编号
    private String ParkName;//名称

    public String getLicensePlate() {
        return LicensePlate;
    }

    public void setLicensePlate(String licensePlate) {
        LicensePlate = licensePlate;
    }

    public String getLockNo() {
        return LockNo;
    }

    public void setLockNo(String lockNo) {
        LockNo = lockNo;
    }

    public String getParkName() {
        return ParkName;
    }

    public void setParkName(String parkName) {
        ParkName = parkName;
    }
}
