/*
 * Loads two paged lists for the logged-in user through UserService: balance funds and consumption
 * funds. Each method first checks the login state and reports -2000 with a not-logged-in message
 * to getLoginFail when no user is logged in. Otherwise it sends the stored token with the paging
 * arguments and parses a successful body into balancedetailbean. It then routes success or failure
 * to the view callback for that list. Both lists use the same bean type.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.balancedetailbean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AddBanlanceDetailView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;

public class AddBanlanceDetailPresenter extends BasePresenter<AddBanlanceDetailView> {
    /**
     * Created once in the constructor and reused for every request.
     */
    private final UserService userService;

    public AddBanlanceDetailPresenter(AddBanlanceDetailView mView) {
        this.mView = mView;
        userService = new UserServiceImpl();
    }

    /**
     * total and pageSize are forwarded to the service unchanged.
     */
    public void getMyBalanceFunds(int total, int pageSize) {
        if (!UserManagner.isLogin()) {
            mView.getLoginFail(-2000, "未登录");
            return;
        }
        Call<String> call = userService.getMyBalanceFunds(DatabaseManager.getInstance().getToken(), total, pageSize);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                // The anonymous TypeReference parses the same way as passing the class, because
                // the bean is not generic.
                balancedetailbean data =  JSON.parseObject(result, new TypeReference<balancedetailbean>() {
                });
                mView.getBalanceSucceed(data);
            }

            @Override
            public void getFailData(int status, String msg) {

                // Only the message reaches the view; the status code is dropped.
                mView.getBalanceFail(msg);

            }
        });
    }
    public void getMyConsumptionFunds(int total, int pageSize) {
        if (!UserManagner.isLogin()) {
            mView.getLoginFail(-2000, "未登录");
            return;
        }
        Call<String> call = userService.getMyConsumptionFunds(DatabaseManager.getInstance().getToken(), total, pageSize);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                balancedetailbean data =  JSON.parseObject(result, new TypeReference<balancedetailbean>() {
                });
                mView.getConsumptionSucceed(data);
            }

            @Override
            public void getFailData(int status, String msg) {

                // As with balance funds, the failure status is not passed on.
                mView.getConsumptionFail(msg);

            }
        });
    }

}
