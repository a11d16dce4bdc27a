/*
 * Holds a list of AddblanceBean items and an IsNext flag behind plain getter and setter pairs; the
 * list stays null until setList is called.
 */
package com.lorrodor.jiebo.data.protocol;

import com.lorrodor.jiebo.bean.AddblanceBean;

import java.util.List;

public class AddBanlanceResp {
    private boolean IsNext;

    private List<AddblanceBean> List;

    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean IsNext) {
        this.IsNext = IsNext;
    }

    public List<AddblanceBean> getList() {
        return List;
    }

    public void setList(List<AddblanceBean> List) {
        this.List = List;
    }
}
