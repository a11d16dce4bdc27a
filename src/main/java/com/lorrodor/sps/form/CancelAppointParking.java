package com.lorrodor.sps.form;

/**
 * Parameter names of the CancelAppointParking call.
 */
public class CancelAppointParking {
    public static final String YZM = "pis_yzm";
    public static final String ORDERID = "pis_orderid";
}
