/*
 * Callbacks for a top-up flow. The implementer receives user info, plus paired outcomes for order
 * creation, Alipay, WeChat, epay, a coupon lookup and two further operations. Alipay, WeChat and
 * order success deliver a String payload, and epay success delivers an EpayInfoBeanNew.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.BanlanceBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.database.UserInfo;

public interface AddBanlanceView extends BaseView {


    /**
     * User info has no matching failure callback in this interface.
     */
    void getUserInfoResult(UserInfo userInfo);

    void getAlipaySucceed(String data);

    void getAlipayFail(int errCode, String errMsg);


    void getEpayInfoSucceed(EpayInfoBeanNew bean);

    void getEpayInfoFail(String errMsg);

    void getWechatSucceed(String data);

    void getWechatFail(int errCode, String errMsg);

    /**
     * An int type arrives with the BanlanceBean, so this one callback can serve results that
     * differ by that value.
     */
    void getCouponSucceed(int type, BanlanceBean bean);

    void getCouponFail(int errCode, String errMsg);

    void jiFenSucceed();

    void jiFenFail(String msg);

    void weiPaySucceed();

    void weiPayFail();

    void createOrderSucceed(String data);

    void createOrderFail(int errCode, String errMsg);
}
