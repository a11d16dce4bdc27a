/*
 * Chinese display labels for five payment methods, held as string constants.
 */
package com.lorrodor.sps.ui.app;

public class PayType {
    public static final String SPS = "余额支付";
    public static final String JIFEN = "积分兑换";
    public static final String WX = "微信支付";
    public static final String YINGLIAN = "银联支付";
    public static final String ALIPAY = "支付宝支付";
}
