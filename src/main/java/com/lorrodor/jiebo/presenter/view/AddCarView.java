/*
 * Success and failure callbacks for adding a car; the failure carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface AddCarView extends BaseView{
    void addCarSucceed();
    void addCarFail(int code ,String msg);
}
