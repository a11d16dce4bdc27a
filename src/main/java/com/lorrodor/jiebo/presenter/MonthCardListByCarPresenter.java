/*
 * Fetches the month cards bound to one car. On success it passes them to MonthCardListByCarView as
 * a list; on failure it passes the server's code and message.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.bean.MonthCardListBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MonthCardListByCarView;
import com.lorrodor.jiebo.service.CardService;
import com.lorrodor.jiebo.service.impl.CardServiceImpl;

import java.util.List;

public class MonthCardListByCarPresenter extends BasePresenter<MonthCardListByCarView> {


    /**
     * Built once per presenter and shared by every getMonthCard call.
     */
    private final CardService mCardService;

    public MonthCardListByCarPresenter(MonthCardListByCarView mView) {
        this.mView = mView;
        mCardService = new CardServiceImpl();
    }

    public void getMonthCard(CarManageBean carManageBean) {
        // Only the car's ID is taken from the bean and sent with the stored token. A null bean
        // throws before any request is made.
        mCardService.getMyCardByCarID(DatabaseManager.getInstance().getToken(), carManageBean.getCarID()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // The reply is a JSON array, and each element becomes a MonthCardListBean.
                List<MonthCardListBean> monthCardListBeen = JSON.parseArray(resultData, MonthCardListBean.class);
                mView.getMonthCardSucceed(monthCardListBeen);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getMonthCardFail(code, msg);
            }
        });
    }

}
