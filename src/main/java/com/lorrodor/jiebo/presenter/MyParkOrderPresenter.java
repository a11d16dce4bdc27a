/*
 * Loads the user's current parking orders and passes them to MyParkOrderView as MyOrderBean items.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.MyOrderBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MyParkOrderView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;

import java.util.List;

public class MyParkOrderPresenter extends BasePresenter<MyParkOrderView> {

    public MyParkOrderPresenter(MyParkOrderView mView ) {
        this.mView = mView;
    }

    public void getMyOrder() {
        // A new service is created on each call, and the stored token is its only argument.
        HomeService homeService = new HomeServiceImpl();
        homeService.getPresenceOrder(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // Parses the reply as a JSON array of orders.
                List<MyOrderBean> orders = JSON.parseArray(resultData, MyOrderBean.class);
                mView.getMyOrderSucceed(orders);
            }

            @Override
            public void getFailData(int code, String msg) {
                // The view is told of the failure without any code or message.
                mView.getMyOrderFail();
            }
        });
    }
}
