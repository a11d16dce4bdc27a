/*
 * Holds order id, plate, creation time, type and parking name as private fields.
 */
package com.lorrodor.jiebo.bean;

public class ForPayOrderBean {

    private String OrderID;
    private String LicensePlate;
    private String CreateTime;
    private int Type;
    private String ParkingName;
}
