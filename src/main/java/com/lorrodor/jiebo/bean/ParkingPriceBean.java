package com.lorrodor.jiebo.bean;

import java.util.List;

/**
 * Coupons a parking order can use.
 */
public class ParkingPriceBean {
    private List<UseConponBean> List;

    public List<UseConponBean> getList() {
        return List;
    }

    public void setList(List<UseConponBean> list) {
        List = list;
    }
}
