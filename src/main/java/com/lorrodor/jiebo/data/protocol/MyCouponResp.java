/*
 * Carries a Page number, an IsNext flag and a list of MyCoupon items as bean properties; unset
 * fields default to 0, false and null.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.MyCoupon;

import java.util.List;

public class MyCouponResp {
    private int Page;

    private boolean IsNext;

    private List<MyCoupon> List;

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean IsNext) {
        this.IsNext = IsNext;
    }

    public List<MyCoupon> getList() {
        return List;
    }

    public void setList(List<MyCoupon> List) {
        this.List = List;
    }
}
