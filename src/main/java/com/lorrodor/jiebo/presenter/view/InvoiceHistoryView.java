/*
 * Callbacks for loading a list of InvoiceHistoryBean items. The load failure and a separate login
 * failure each carry a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.InvoiceHistoryBean;

import java.util.List;

public interface InvoiceHistoryView extends BaseView{

    void getLoginFail(int errCode, String errMsg);

    void getMyInvoiceSucceed(List<InvoiceHistoryBean> list);
    void getMyInvoiceFail(int errCode, String errMsg);
}
