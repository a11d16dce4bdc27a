/*
 * Holds one message for a list: title, content, time string, a business id and a message type
 * code. It implements the adapter library's MultiItemEntity, so a multi-type list can ask it for
 * its item type. Most setters return the object for chaining; setCreateTime returns nothing.
 */
package com.lorrodor.jiebo.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MsgBean implements MultiItemEntity {
    private String Title;//标题
    private String Content;//内容
    private String CreateTime;//字符串，消息时间
    private String TheID;//业务id，如工单id，车牌id
    /**
     * Separate from the list item type, which getItemType returns as a constant regardless of this
     * value.
     */
    private int MsgType;//消息类型

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getContent() {
        return Content;
    }

    public MsgBean setContent(String content) {
        Content = content;
        return this;
    }

    public int getMsgType() {
        return MsgType;
    }

    public MsgBean setMsgType(int msgType) {
        MsgType = msgType;
        return this;
    }

    public String getTheID() {
        return TheID;
    }

    public MsgBean setTheID(String theID) {
        TheID = theID;
        return this;
    }

    public String getTitle() {
        return Title;
    }

    public MsgBean setTitle(String title) {
        Title = title;
        return this;
    }

    /**
     * 列表条目类型，消息固定为0
     */
    @Override
    public int getItemType() {
        // Constant, so every message uses the same list layout whatever MsgType holds.
        return 0;
    }
}
