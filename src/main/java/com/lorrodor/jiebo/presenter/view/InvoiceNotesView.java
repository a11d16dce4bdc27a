/*
 * Callbacks for loading a list of InvoiceItemBean items; the failure carries no code or message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.invoice.InvoiceItemBean;

import java.util.List;

public interface InvoiceNotesView extends BaseView{
    void getNoteSuccess(List<InvoiceItemBean> list);
    void getNoteFail();
}
