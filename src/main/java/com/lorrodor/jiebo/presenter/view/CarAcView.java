/*
 * Success and failure callbacks for a submit; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface CarAcView extends BaseView {
    void getSubmitSucced();
    void getSubmitFail(int code,String msg);
}
