/*
 * Callbacks for adding month time. Order creation, balance payment, Alipay, WeChat, epay and a
 * card lookup each report back through a success method and a failure method.
 */
package com.lorrodor.jiebo.presenter.view;

import android.widget.TextView;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.AddCardTimeBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;

public interface AddMonthTimeView extends BaseView {
    void yuePaySucceed();

    void yuePayFail(int errCode, String errMsg);

    void createOrderSucceed(String orderId);

    void createOrderFail(int errCode, String errMsg);

    void getAlipaySucceed(String data);

    void getAlipayFail(int errCode, String errMsg);

    void getEpayInfoSucceed(EpayInfoBeanNew bean);

    void getEpayInfoFail(String errMsg);

    void getWechatSucceed(String data);

    void getWechatFail(int errCode, String errMsg);

    /**
     * Carries a TextView and a position with the AddCardTimeBean, which ties the result to one
     * on-screen item.
     */
    void getCardSucceed(TextView view, AddCardTimeBean timeBean, int position);

    void getCardFail(int errCode, String errMsg);

}
