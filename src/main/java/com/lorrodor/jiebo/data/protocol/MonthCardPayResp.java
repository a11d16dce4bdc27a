/*
 * Holds an IsNext flag and a list of MonthCardPayBean items through plain accessors; there is no
 * page field, unlike the invoice and coupon responses.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.MonthCardPayBean;

import java.util.List;

public class MonthCardPayResp {
    private boolean IsNext;

    private List<MonthCardPayBean> List;

    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean IsNext) {
        this.IsNext = IsNext;
    }

    public List<MonthCardPayBean> getList() {
        return List;
    }

    public void setList(List<MonthCardPayBean> List) {
        this.List = List;
    }
}
