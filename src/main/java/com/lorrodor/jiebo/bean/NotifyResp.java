/*
 * Wraps one page of notices: the NotifyBean list plus a flag showing whether another page follows.
 */
package com.lorrodor.jiebo.bean;

import java.util.List;

public class NotifyResp {
    private boolean IsNext;
    private List<NotifyBean> List;

    public boolean isIsNext() {
        return IsNext;
    }

    public void setIsNext(boolean isNext) {
        IsNext = isNext;
    }

    /**
     * The field named List hides the imported type inside the class, so the accessors spell out
     * java.util.List.
     */
    public java.util.List<NotifyBean> getList() {
        return List;
    }

    public void setList(java.util.List<NotifyBean> list) {
        List = list;
    }
}
