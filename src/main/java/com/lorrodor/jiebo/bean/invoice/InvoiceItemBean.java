/*
 * Holds one invoice request: recipient city, address, name and phone, the order number, time and
 * amount, an invoice-content code, a status and courier details. Status has no public setter:
 * setOrderTime compares the given time with the current clock and sets status 0 or 1, filling
 * courier company, tracking number and fee only in the second case. Because that call overwrites
 * the courier fields, any courier values a caller wants to keep must be set after the order time.
 */
package com.lorrodor.jiebo.bean.invoice;

import java.io.Serializable;
import java.util.Date;
import java.util.Random;

public class InvoiceItemBean implements Serializable {

    private String City;
    private String Address;
    private String ReciveName;
    private String Phone;

    private String OrderNum;
    private long OrderTime;
    private double Money;
    private int InvoiceContent;
    private int Status;
    //快递公司
    private String KudiCom;
    //快递单号
    private String KudiDan;
    //邮费
    private String KudiMoney;
    /**
     * Candidate courier names and fees picked by random index in setOrderTime; the two arrays are
     * indexed independently, so a fee is not tied to a company.
     */
    private String[] kudi ={"天天快递"," SPS自送","韵达快递","顺丰快递"};
    private int[] money ={5,10,8,6};

    public String getKudiCom() {
        return KudiCom;
    }

    public void setKudiCom(String kudiCom) {
        KudiCom = kudiCom;
    }

    public String getKudiDan() {
        return KudiDan;
    }

    public void setKudiDan(String kudiDan) {
        KudiDan = kudiDan;
    }

    public String getKudiMoney() {
        return KudiMoney;
    }

    public void setKudiMoney(String kudiMoney) {
        KudiMoney = kudiMoney;
    }

    private String UserMasker = null;

    public String getUserMasker() {
        return UserMasker;
    }

    public void setUserMasker(String userMasker) {
        UserMasker = userMasker;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public int getInvoiceContent() {
        return InvoiceContent;
    }

    public void setInvoiceContent(int invoiceContent) {
        InvoiceContent = invoiceContent;
    }

    public String getReciveName() {
        return ReciveName;
    }

    public void setReciveName(String reciveName) {
        ReciveName = reciveName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public long getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(long orderTime) {
        OrderTime = orderTime;
        // Example: an order time 49 hours before now gives a difference of 176,400,000 ms, above
        // the 172,800,000 ms limit, so status becomes 1; an order time in the future gives a
        // negative difference and status 0.
        long newtime = new Date().getTime();
        if ((newtime - orderTime) > 1000 * 60 * 60 * 48) {
            setStatus(1);
            //            如果已经到期 设置物流
            Random random = new Random();

            //设置快递公司
            int g = random.nextInt(kudi.length);
            setKudiCom(kudi[g]);
            // nextInt(100) yields 0 to 99, zero-padded to ten digits, so 42 becomes 0000000042.
            setKudiDan(String.format("%010d",random.nextInt(100)));

            int m1 = random.nextInt(money.length);
            setKudiMoney(money[m1]+"元");
        } else {
            setStatus(0);
        }
    }

    public int getStatus() {
        return Status;
    }

    private void setStatus(int status) {
        Status = status;
    }
}
