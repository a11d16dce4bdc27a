/*
 * Callbacks for the main screen. They cover user info, signing, ParkTargetBean and HomeCouponBean
 * lists, the order list and the appconfig. This interface repeats every method of MainView and
 * adds getUrl(appconfig). Neither interface extends the other, so implementing one does not
 * satisfy the other.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.HomeCouponBean;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.bean.ParkTargetBean;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;

import java.util.List;

public interface MainNewView extends BaseView{
    void getUserInfoResult(UserInfo userInfo);

    void signResultSucceed(String msg);
    void signResultFail(int code,String msg);
    void homeResultSucceed(List<ParkTargetBean> list);
    void homeResultFail(int code ,String msg);
    void couponResultSucceed(List<HomeCouponBean> list);
    void couponResultFail(int code ,String msg );

    void getMyOrderSucceed(List<MyOrderBean> list);
    /**
     * The order failure carries no code or message, unlike the other failures here.
     */
    void getMyOrderFail();
    void getUrl(appconfig data);

}
