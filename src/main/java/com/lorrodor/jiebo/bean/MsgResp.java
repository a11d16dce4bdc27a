/*
 * Wraps one page of messages: the MsgBean list plus a flag showing whether another page follows.
 */
package com.lorrodor.jiebo.bean;

import java.util.List;

public class MsgResp {
    private boolean IsNext;
    private List<MsgBean> List;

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
    public java.util.List<MsgBean> getList() {
        return List;
    }

    public void setList(java.util.List<MsgBean> list) {
        List = list;
    }
}
