/*
 * Holds the same setSpsNoSerec success and failure pair that SettingNopwdPayView declares, as a
 * separate view type.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface SettingPayNoPwdNextView extends BaseView {
    void setSpsNoSerecSucceed();
    void setSpsNoSerecFail(String mess);
}
