/*
 * Callbacks for loading a HistoryDetailBean, plus a separate login-failure callback. Both failures
 * carry a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.HistoryDetailBean;

public interface HistoryDetailView extends BaseView{

    void getLoginFail(int errCode, String errMsg);

    void InvoiceDetailSucceed(HistoryDetailBean bean);
    void InvoiceDetailFail(int errCode, String errMsg);
}
