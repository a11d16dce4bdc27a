/*
 * Callbacks for binding a phone: requesting a code, a check that yields a session string, and the
 * bind itself.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface BindphoneView extends BaseView {
    void checkSucceed(String session);

    /**
     * Check failure passes only a message, unlike the other two failures.
     */
    void checkFail(String message);

    void bindSucceed();

    void bindFail(int errorCode, String message);

    void getCodeSucceed();

    void getCodeFail(int errorCode, String message);
}
