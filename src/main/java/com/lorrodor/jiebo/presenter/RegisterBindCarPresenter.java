/*
 * Sends a car number with the stored token to CarService.addCar. It reports through addCarResult
 * with either true and the response data, or false and the error message.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.RegisterBindCarView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;

import retrofit2.Call;

public class RegisterBindCarPresenter extends BasePresenter<RegisterBindCarView> {
    public RegisterBindCarPresenter(BaseView view) {
        // Any BaseView is accepted and cast, so a view that is not a RegisterBindCarView throws
        // ClassCastException here.
        this.mView = (RegisterBindCarView) view;
    }

    public void addCar(String carNum) {
        CarService service = new CarServiceImpl();
        Call call = service.addCar(DatabaseManager.getInstance().getToken(), carNum);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.addCarResult(true, data);
            }

            @Override
            public void getFailData(int code, String msg) {
                // The error code is dropped; only the message is passed to the view.
                mView.addCarResult(false, msg);

            }
        });
    }
}
