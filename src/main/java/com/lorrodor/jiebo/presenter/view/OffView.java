/*
 * Callbacks for a code request and an off-account step, each given as a boolean plus a message. A
 * third callback passes only a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface OffView extends BaseView {
    void getCodeResult(boolean b,String msg);
    void offAccountResult(boolean b,String msg);
    void offAccount(String msg);
}
