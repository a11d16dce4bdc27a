/*
 * Callbacks for loading a MonthCardPayResp; the failure carries only a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.protocol.MonthCardPayResp;

public interface MonthCardPayDetailView extends BaseView {

    void getDetailSucceed(MonthCardPayResp resp);
    void getDetailFail(String msg);
}
