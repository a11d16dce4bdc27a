/*
 * Callbacks for loading the car list and a price result, each paired with a failure that carries a
 * code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.AppointmentPriceBean;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public interface AppointmentView extends BaseView {
    void getCarSucceed(List<CarManageBean> bean);

    void getCarFail(int errCode, String errMsg);

    /**
     * Despite the coupon name, the result is an AppointmentPriceBean.
     */
    void getCouponSucceed(AppointmentPriceBean bean);

    void getCouponFail(int errCode, String errMsg);
}
