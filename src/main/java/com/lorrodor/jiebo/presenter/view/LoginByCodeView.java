/*
 * Result callbacks for getting a code and for logging in, each given as a boolean plus a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface LoginByCodeView extends BaseView {
    void getCodeResult(boolean b,String msg);

    void loginResult(boolean b,String msg);
}
