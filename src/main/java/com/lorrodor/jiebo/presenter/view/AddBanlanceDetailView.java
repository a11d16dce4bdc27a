/*
 * Callbacks for a screen showing balance detail and consumption records. Each record query has a
 * success method that receives a balancedetailbean and a failure method that receives a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.balancedetailbean;

public interface AddBanlanceDetailView extends BaseView {
    /**
     * This is the only callback here that carries an error code. The two record failures pass only
     * text.
     */
    void getLoginFail(int errCode, String errMsg);

    //余额明细

    void getBalanceSucceed(balancedetailbean bean);

    void getBalanceFail(String errMsg);

    //消费记录
    void getConsumptionSucceed(balancedetailbean bean);

    void getConsumptionFail(String errMsg);
}
