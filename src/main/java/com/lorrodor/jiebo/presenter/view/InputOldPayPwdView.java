/*
 * Callbacks for verifying the pay password; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface InputOldPayPwdView extends BaseView {
    void verPaypwdSucceed();

    void verParpwdFail(int errCode, String errMsg);
}
