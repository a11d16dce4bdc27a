/*
 * Carries a Page number, an IsNext flag and a list of Invoice_oneBean items as bean properties;
 * fields that are never set keep Java defaults of 0, false and null.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.invoice.Invoice_oneBean;

import java.util.List;

public class InvoiceResp {
    private int Page;

    private boolean IsNext;

    private List<Invoice_oneBean> List;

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

    public List<Invoice_oneBean> getList() {
        return List;
    }

    public void setList(List<Invoice_oneBean> List) {
        this.List = List;
    }
}
