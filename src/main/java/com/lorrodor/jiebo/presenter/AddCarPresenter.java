/*
 * Adds a car for the logged-in user by licence number through CarService and reports the result to
 * AddCarView. Without a login it reports -2000 with a not-logged-in message to addCarFail and
 * sends no request.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AddCarView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;

import retrofit2.Call;

public class AddCarPresenter extends BasePresenter<AddCarView> {
    CarService carService = null;

    /**
     * Accepts any BaseView and casts it, so a view that does not implement AddCarView throws
     * ClassCastException here.
     */
    public AddCarPresenter(BaseView baseView) {
        carService = new CarServiceImpl();
        mView = (AddCarView) baseView;
    }

    /**
     * 添加车辆
     *
     * @param licenseNo
     */
    public void addCar(String licenseNo) {
        if (!UserManagner.isLogin()) {
            mView.addCarFail(-2000,"未登录");
            return;
        }
        Call<String> call = carService.addCar(DatabaseManager.getInstance().getToken(),licenseNo);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String s) {
                // The response body is not read; success carries no data to the view.
                mView.addCarSucceed();
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.addCarFail(code,msg);

            }
        });
    }
}
