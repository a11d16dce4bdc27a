/*
 * Success and failure callbacks for the message and chat setting changes; each failure passes a
 * message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface SettingView extends BaseView {
    void changeMessageSucceed();
    void changeMessageFail(String mess);
    void changeChatSucceed();
    void changeChatFail(String mess);


}
