/*
 * Callbacks for loading a NotifyResp; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.NotifyResp;

public interface NotifyView extends BaseView{
    void getNotifySucceed(NotifyResp resp);
    void getNotifyFail(int code,String msg);
}
