/*
 * Bundles a Page number, an IsNext flag and a list of ParkNoteBean records behind getters and
 * setters; getList hands back the stored list reference itself, not a copy.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.ParkNoteBean;

import java.util.List;

public class MyParkNoteResp {
    private int Page;

    private boolean IsNext;

    private List<ParkNoteBean> List;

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

    public List<ParkNoteBean> getList() {
        return List;
    }

    public void setList(List<ParkNoteBean> List) {
        this.List = List;
    }
}
