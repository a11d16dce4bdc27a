/*
 * Callbacks for fetching an amount as a double and for adding an entry.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;

public interface GetInvoiceView extends BaseView {
    void getMoenySucceed(double fees);

    void getMoenyFail(String msg);

    void addSucceed();

    /**
     * The add failure carries no code or message.
     */
    void addFail();
}
