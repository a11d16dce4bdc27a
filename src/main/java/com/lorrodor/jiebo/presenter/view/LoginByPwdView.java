/*
 * Declares the same two boolean-plus-message results as LoginByCodeView, so one class can
 * implement both interfaces.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface LoginByPwdView extends BaseView {
    void loginResult(boolean b,String msg);
    void getCodeResult(boolean b,String msg);
}
