/*
 * Lists the logged-in user's cars for the month-card screen. The cars are parsed into
 * CarManageBean items and passed to MonthCardView; a failure passes its code and message instead.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MonthCardView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;

import java.util.List;

public class MyMonthCardPresenter extends BasePresenter<MonthCardView> {
    private final CarService mCarService;

    public MyMonthCardPresenter(BaseView view) {
        // The view must be a MonthCardView, otherwise this cast throws ClassCastException.
        mView = (MonthCardView) view;
        mCarService = new CarServiceImpl();
    }

    //获取车列表
    public void getCar(){
        // When not logged in, no request is sent and the view gets code -2000 with the
        // not-logged-in message.
        if (!UserManagner.isLogin()) {
            mView.getCarMonthFail(-2000, "未登录");
            return;
        }

        mCarService.getMyCar(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // The reply is a JSON array of cars, and each element becomes a CarManageBean.
                List<CarManageBean> carManageBean = JSON.parseArray(resultData, CarManageBean.class);

                mView.getCarMonthSucceed(carManageBean);

            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getCarMonthFail(code, msg);
            }
        });
    }

}
