/*
 * Pairs a DayList of SignDataBean entries with an int Month through getters and setters. The
 * setters take lowercase parameter names but write the capitalised fields.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.SignDataBean;

import java.util.List;

public class SignDataModelResp {
    private List<SignDataBean> DayList;
    //月份
    private int Month;

    public List<SignDataBean> getDayList() {
        return DayList;
    }

    public void setDayList(List<SignDataBean> dayList) {
        this.DayList = dayList;
    }

    public int getMonth() {
        return Month;
    }

    public void setMonth(int month) {
        this.Month = month;
    }
}
