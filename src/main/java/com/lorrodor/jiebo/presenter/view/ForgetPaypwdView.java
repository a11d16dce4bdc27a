/*
 * Callbacks for requesting a code in the pay-password reset flow; the failure carries a code and a
 * message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface ForgetPaypwdView extends BaseView{

    void getCodeSucceed();

    void getCodeFail(int errorCode, String message);
}
