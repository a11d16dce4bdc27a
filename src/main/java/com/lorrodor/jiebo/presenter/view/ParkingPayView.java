/*
 * Callbacks for paying a parking fee. Loading UseConponBean coupons, making an order, Alipay,
 * WeChat, epay and balance payment each have a success method and a failure method. Coupon, order
 * and epay failures pass only a message, while the payment channels also pass a code.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.UseConponBean;

import java.util.List;

public interface ParkingPayView extends BaseView {
    void getCouponSucceed(List<UseConponBean> bean);

    void getCouponFail(String errMsg);

    /**
     * Order success passes a data string together with an int info value.
     */
    void makeOrderSucceed(String data, int info);

    void makeOrderFail(String errMsg);

    void getAlipaySucceed(String data);

    void getAlipayFail(int errCode, String errMsg);

    void getEpayInfoSucceed(EpayInfoBeanNew bean);

    void getEpayInfoFail(String errMsg);

    void getWechatSucceed(String data);

    void getWechatFail(int errCode, String errMsg);

    void yuePaySucceed();

    void yuePayFail(int errCode, String errMsg);

    /**
     * The only callback here with no failure counterpart; it passes an order id and an int code.
     */
    void linyuanPaySuccessd(String orderid,int errCode);
}
