/*
 * Groups invoiceable orders by month: a month number, an IsCurrent flag and that month's
 * Invoice_twoBean orders, each behind a plain accessor.
 */
package com.lorrodor.jiebo.bean.invoice;

import java.util.List;

public class Invoice_oneBean {

    private int Month;
    private boolean IsCurrent;

    private List<Invoice_twoBean> OrderList;

    public int getMonth() {
        return Month;
    }

    public void setMonth(int Month) {
        this.Month = Month;
    }

    public List<Invoice_twoBean> getOrderList() {
        return OrderList;
    }

    public void setOrderList(List<Invoice_twoBean> orderLIst) {
        this.OrderList = orderLIst;
    }

    /**
     * The accessors are named isCurrent and setCurrent rather than after the IsCurrent field.
     */
    public boolean isCurrent() {
        return IsCurrent;
    }

    public void setCurrent(boolean current) {
        IsCurrent = current;
    }
}
