/*
 * Bundles an IsNext flag, a Page number and a list of JifenDetail entries behind getters and
 * setters; getList returns the stored reference, which is null if it was never set.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.JifenDetail;

import java.util.List;

public class JifenDetailResp {
    private boolean IsNext;

    private int Page;

    private List<JifenDetail> List;

    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean IsNext) {
        this.IsNext = IsNext;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public List<JifenDetail> getList() {
        return List;
    }

    public void setList(List<JifenDetail> List) {
        this.List = List;
    }
}
