/*
 * Pairs of success and failure callbacks, one pair for each step of a payment setup flow.
 * verPaypwdFail alone carries an int error code; every other failure passes only a message string.
 * getMsgSucceed hands the view a NopwdMsg.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.NopwdMsg;

public interface SettingNopwdPayView extends BaseView {
    void spsFirstSucceed();
    void spsFirstFail(String s);
    void getMsgSucceed(NopwdMsg mess);
    void getMsgFuail(String mess);
    void ePayFirstSucced();
    void ePayFirstFail(String mess);
    void verPaypwdSucceed();
    void verPaypwdFail(int errorCode, String  errorMsg);
    void setSpsNoSerecSucceed();
    void setSpsNoSerecFail(String mess);
    void unBindSucceed();
    void unBindFail(String mess);
    void unAutoSucceed();
    void unAutoFail(String mess);
}
