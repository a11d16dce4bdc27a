/*
 * Fetches the list of parks open to the logged-in user and passes it to the view as
 * UseableParkBean objects, or a status and message on failure.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.UseableParkBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.UseableParkView;
import com.lorrodor.jiebo.service.impl.CardServiceImpl;

import java.util.List;

public class UserableParkPresenter extends BasePresenter<UseableParkView> {

    public UserableParkPresenter(BaseView v) {
        mView = (UseableParkView) v;
    }

    public void getOpenCarPark() {
        // A logged-out user gets the local status -2000 through getParkFail, the same callback
        // server failures use, and no request is sent.
        if (!UserManagner.isLogin()) {
            mView.getParkFail(-2000, "未登录");
            return;
        }
        new CardServiceImpl().getOpenCarPark(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // fastjson builds one UseableParkBean per element of the JSON array body. A
                // malformed body throws inside this callback rather than reaching getParkFail.
                List<UseableParkBean> useableParkBeans = JSON.parseArray(bodyObj, UseableParkBean.class);
                mView.getParkSucceed(useableParkBeans);
            }

            @Override
            public void getFailData(int status, String result) {
                mView.getParkFail(status, result);
            }
        });
    }

}
