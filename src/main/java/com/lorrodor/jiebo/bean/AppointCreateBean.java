/*
 * A plain holder for an order number and a creation time, both kept as strings.
 */
package com.lorrodor.jiebo.bean;

public class AppointCreateBean {

    private String OrderNO;
    private String CreateTime;

    public String getOrderNO() {
        return OrderNO;
    }

    public void setOrderNO(String OrderNO) {
        this.OrderNO = OrderNO;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }
}
