/*
 * Callbacks delivering cars as CarManageBean items, not as a month-card type; the failure carries
 * a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.CarManageBean;

import java.util.List;

public interface MonthCardView extends BaseView{
    void getCarMonthSucceed(List<CarManageBean> bean);
    void getCarMonthFail(int code,String msg);
}
