/*
 * Callbacks for login. Success passes state, message and result values, failure passes a message,
 * and a separate callback reports WeChat authorization failure.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface LoginView extends BaseView {
    void LoginSucceed(int state, String message, int result);

    void LoginFail(String message);

    void weChatAuthFail();
}
