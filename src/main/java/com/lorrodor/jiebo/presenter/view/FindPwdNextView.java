/*
 * Callbacks for requesting a code and completing the find step. Each has a success method and a
 * failure that carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface FindPwdNextView extends BaseView{

    void getCodeSucceed();

    void getCodeFail(int errorCode, String message);

    void findSucceed();

    void findFail(int errorCode, String message);
}
