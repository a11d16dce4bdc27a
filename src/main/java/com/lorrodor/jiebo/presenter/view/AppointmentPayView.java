/*
 * Callbacks for paying for an appointment. Order creation, balance payment, Alipay, WeChat and
 * epay each have a success method and a failure method.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;

public interface AppointmentPayView extends BaseView{
    void getAlipaySucceed(String data);

    void getAlipayFail(int errCode, String errMsg);

    void getEpayInfoSucceed(EpayInfoBeanNew bean);

    void getEpayInfoFail(String errMsg);

    void getWechatSucceed(String data);

    void getWechatFail(int errCode, String errMsg);

    /**
     * Passes two strings, an order and an id, while other createOrderSucceed methods in these
     * views pass one.
     */
    void createOrderSucceed(String order,String id);

    void createOrderFail(int errCode, String errMsg);

    void yuePaySucceed();

    void yuePayFail(int errCode, String errMsg);
}
