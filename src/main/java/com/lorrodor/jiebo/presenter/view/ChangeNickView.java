/*
 * Success and failure callbacks for changing the nickname; the failure carries a code and a
 * message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface ChangeNickView extends BaseView {
    void changeNickResultSucceed();

    void changeNickResultFail(int errorCode, String message);
}
