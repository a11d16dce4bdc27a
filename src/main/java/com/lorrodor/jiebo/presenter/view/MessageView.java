/*
 * Callbacks for loading a MsgResp; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.MsgResp;

public interface MessageView extends BaseView{
    void getMsgSucceed(MsgResp resp);
    void getMsgFail(int code,String msg);
}
