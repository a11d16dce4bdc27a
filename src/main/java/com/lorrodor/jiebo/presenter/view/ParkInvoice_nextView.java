/*
 * Callbacks for a step whose success returns a message string, plus a separate login failure. Both
 * failures carry a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface ParkInvoice_nextView extends BaseView{

    void getSucceed(String msg);

    void getFail(int errorCode, String message);

    void getLoginFail(int errCode, String errMsg);
}
