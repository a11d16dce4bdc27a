/*
 * Callbacks for setting a payment password: success carries nothing, failure carries an error code
 * and message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface SettingNewPayPwdView extends BaseView {
    void setPayPwdSucceed();
    void setPayPwdFail(int errorCode,String mess);
}
