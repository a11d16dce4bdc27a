/*
 * Success and failure callbacks for submitting advice; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface AdviceView extends BaseView{
    void submitSucceed();
    void submitFail(int errorCode,String message);
}
