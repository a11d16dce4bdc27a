/*
 * Callbacks for loading an InvoiceResp, plus a separate login failure. Both failures carry a code
 * and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.protocol.InvoiceResp;

public interface ParkInvoiceView extends BaseView {


    void getInvoiceOrderSucceed(InvoiceResp bean);

    void getInvoiceOrderFail(int errCode, String errMsg);

    void getLoginFail(int errCode, String errMsg);
}
