/*
 * Callbacks for loading two lists: cars as CarManageBean items and usable parks as UseableParkBean
 * items. Each has a failure that carries a code and a message.
 */
package com.lorrodor.jiebo.presenter.view;

import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.UseableParkBean;

import java.util.List;

public interface AddMonthView extends BaseView {

    void getCarSucceed(List<CarManageBean> bean);

    void getCarFail(int errCode, String errMsg);

    void getParkSucceed(List<UseableParkBean> bean);

    void getParkFail(int errCode, String errMsg);

}
