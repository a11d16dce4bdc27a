/*
 * Callbacks for loading a list of MonthCardListBean items; the failure carries a code and a
 * message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.MonthCardListBean;

import java.util.List;

public interface MonthCardListByCarView extends BaseView{
    void getMonthCardSucceed(List<MonthCardListBean> bean);
    void getMonthCardFail(int code,String msg);
}
