/*
 * Callbacks for requesting a code and for verifying it. Each has a success method and a failure
 * that carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface ChangePhonebyphoneView extends BaseView{
    void getCodeSucceed();
    void verCodeSucceed();

    void getCodeFail(int errorCode, String message);
    void verCodeFail(int errorCode, String message);
}
