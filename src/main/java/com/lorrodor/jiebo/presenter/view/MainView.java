/*
 * Callbacks for the main screen: user info, a sign result, ParkTargetBean and HomeCouponBean
 * lists, and the order list. Each of the last four has a success method and a failure method.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.database.UserInfo;

import java.util.List;

public interface MainView extends BaseView{
    /**
     * User info has no failure callback.
     */
    void getUserInfoResult(UserInfo userInfo);

    void signResultSucceed(String msg);
    void signResultFail(int code,String msg);
    void homeResultSucceed(List<ParkTargetBean> list);
    void homeResultFail(int code ,String msg);
    void couponResultSucceed(List<HomeCouponBean> list);
    void couponResultFail(int code ,String msg );

    void getMyOrderSucceed(List<MyOrderBean> list);
    /**
     * The order failure carries no detail, while the sign, home and coupon failures pass a code
     * and a message.
     */
    void getMyOrderFail();
}
