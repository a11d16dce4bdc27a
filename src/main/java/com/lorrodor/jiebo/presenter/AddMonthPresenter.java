/*
 * Loads the data needed to add or extend a monthly pass: the user's cars and the car parks open
 * for monthly cards. Each method checks login first, then enqueues a request with the stored
 * token. It parses the JSON array payload into a list and hands it to the AddMonthView.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.UseableParkBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AddMonthView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.service.impl.CardServiceImpl;

import java.util.List;

/**
 * 添加、延长包月Presenter
 */
public class AddMonthPresenter extends BasePresenter<AddMonthView> {
    /**
     * Package-private and created once in the constructor. Only the car list request uses it.
     */
    CarService carService = null;

    public AddMonthPresenter(AddMonthView addMonthView) {
        carService = new CarServiceImpl();
        this.mView = addMonthView;
    }

    /**
     * A missing login is reported as -2000 through getCarFail, and no request is made.
     */
    public void getCar() {
        if (!UserManagner.isLogin()) {
            mView.getCarFail(-2000, "未登录");
            return;
        }
        carService.getMyCar(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The response is expected to be a JSON array. An empty array gives an empty list,
                // not a failure.
                List<CarManageBean> carManageBeanList = JSON.parseArray(response, CarManageBean.class);
                mView.getCarSucceed(carManageBeanList);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getCarFail(statusCode, message);
            }
        });
    }

    /**
     * Unlike getCar, this creates a new CardServiceImpl on every call instead of keeping it in a
     * field.
     */
    public void getOpenCarPark() {
        if (!UserManagner.isLogin()) {
            mView.getParkFail(-2000, "未登录");
            return;
        }
        new CardServiceImpl().getOpenCarPark(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // Each array element becomes a UseableParkBean. The whole list is passed to the
                // view in server order.
                List<UseableParkBean> parkBeans = JSON.parseArray(response, UseableParkBean.class);
                mView.getParkSucceed(parkBeans);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getParkFail(statusCode, message);
            }
        });
    }
}
