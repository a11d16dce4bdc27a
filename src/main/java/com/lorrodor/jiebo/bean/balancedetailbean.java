/*
 * One page of balance-history entries: the page number, an isNext flag and the list of
 * balancedetailList rows.
 */
package com.lorrodor.jiebo.bean;

import java.util.List;

public class balancedetailbean {

    private int Page;
    private boolean isNext;
    /**
     * The list starts null, so a page whose list was never set returns null from getList rather
     * than an empty list.
     */
    private List<balancedetailList> List;

    public boolean isIsNext() {
        return isNext;
    }

    public void setIsNext(boolean isNext) {
        this.isNext = isNext;
    }
    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public java.util.List<balancedetailList> getList() {
        return List;
    }

    public void setList(java.util.List<balancedetailList> List) {
        this.List = List;
    }

}
