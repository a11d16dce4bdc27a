/*
 * Backs a payment-settings screen. It lists the user's cars, checks a payment password, and calls
 * carOpenPayment for one chosen car. Each request is sent with the stored token and no login
 * check. Each reports through its own success and fail callbacks on the PaySettingView. Nothing
 * here requires verPayPwd to succeed before operateCarAutoPay, so any such ordering is up to the
 * caller.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.PaySettingView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

import java.util.List;

import retrofit2.Call;

public class PaySettingPresenter extends BasePresenter<PaySettingView> {
    private final CarService mCarService;
    private final PayPwdService mPayPwdService;

    public PaySettingPresenter(PaySettingView mView) {
        this.mView = mView;
        mCarService = new CarServiceImpl();
        mPayPwdService = new PayPwdServiceImpl();
    }

    public void getCar() {
        Call<String> call = mCarService.getMyCar(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The data is parsed as a JSON array of CarManageBean objects, and the resulting
                // list is passed to the view.
                List<CarManageBean> result = JSON.parseArray(data, CarManageBean.class);
                mView.getCarSucceed(result);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getCarFail(code, msg);
            }
        });

    }

    public void verPayPwd(String password) {
        Call<String> call = mPayPwdService.checkPwd(DatabaseManager.getInstance().getToken(), password);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The response body is ignored; reaching this callback is itself the success
                // signal.
                mView.verPaypwdSucceed();
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.verPaypwdFail(code, msg);
            }
        });

    }

    public void operateCarAutoPay(CarManageBean currentChecked) {
        // Only the car's id is sent, and no other field of currentChecked is used. A null
        // currentChecked throws here before any request is made.
        Call<String> call = mCarService.carOpenPayment(DatabaseManager.getInstance().getToken(), currentChecked.getCarID());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.doSucceed();
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.doFail(code, msg);
            }
        });

    }
}
