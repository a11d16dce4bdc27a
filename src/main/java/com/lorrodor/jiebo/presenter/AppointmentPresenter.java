/*
 * Feeds the appointment screen. It loads the user's cars and then asks for the price and coupon
 * for a chosen car and start time. Both calls need a login, send the stored token and report to
 * the AppointmentView. The car list is parsed as an array and the price as a single object.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.AppointmentPriceBean;
import com.lorrodor.jiebo.bean.CarManageBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AppointmentView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

import java.util.List;

/**
 * @ClassName: AppointmentPresenter
 * @Description: 预约Presenter
 */

public class AppointmentPresenter extends BasePresenter<AppointmentView> {
    /**
     * Both services are package-private and created once per presenter. carService lists the cars
     * and orderService prices the appointment.
     */
    CarService carService = null;
    OrderService orderService = null;

    /**
     * The BaseView argument is cast to AppointmentView, so a view of another type fails at
     * construction.
     */
    public AppointmentPresenter(BaseView view) {
        carService = new CarServiceImpl();
        orderService = new OrderServiceImpl();
        mView = (AppointmentView) view;
    }

    /**
     * When not logged in, this path calls hideLoading before getCarFail(-2000), which the coupon
     * check does not do. This suggests the caller shows a loading state before calling it.
     */
    public void getCar() {
        if (!UserManagner.isLogin()) {
            mView.hideLoading();
            mView.getCarFail(-2000, "未登录");
            return;
        }
        carService.getMyCar(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // A JSON array payload becomes a list of CarManageBean, in server order, for the
                // car picker.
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
     * The price for an appointment depends on the car and start time. The server returns it
     * together with coupon data as a single object parsed into AppointmentPriceBean.
     */
    public void getCoupon(String carId, String startTime) {
        if (!UserManagner.isLogin()) {
            mView.getCouponFail(-2000, "未登录");
            return;
        }
        orderService.appointmentGetCoupon(DatabaseManager.getInstance().getToken(), carId, startTime).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The payload is parsed as one object, not an array, unlike the car list above.
                AppointmentPriceBean priceBean = JSON.parseObject(response, AppointmentPriceBean.class);
                mView.getCouponSucceed(priceBean);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getCouponFail(statusCode, message);
            }
        });
    }
}
