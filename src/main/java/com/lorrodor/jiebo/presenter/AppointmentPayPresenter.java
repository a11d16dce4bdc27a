/*
 * Creates appointment (reservation) orders and pays for them. It creates the order to get an order
 * number and creation time, then either fetches channel parameters (Alipay, WeChat, e-pay) or pays
 * directly through balance or weiPay. Every request uses the token stored in DatabaseManager.
 * Results reach the AppointmentPayView given to the constructor. All methods except weiPay go
 * through BaseCallBack, while weiPay reads the raw Retrofit response itself.
 */
package com.lorrodor.jiebo.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.AppointCreateBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AppointmentPayView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 预约支付Presenter
 */
public class AppointmentPayPresenter extends BasePresenter<AppointmentPayView> {
    /**
     * A single OrderService, created in the constructor, serves both order creation and every
     * payment method.
     */
    OrderService orderService = null;

    public AppointmentPayPresenter(AppointmentPayView appointmentPayView) {
        orderService = new OrderServiceImpl();
        this.mView = appointmentPayView;
    }

    /**
     * Sends the car, the time window, the parking card, the coupon and an explicit payType. The
     * success payload is parsed into AppointCreateBean for its order number and creation time.
     */
    public void createOrder(String carId, String startTime, String endTime, String parkingCardId, String couponId, String payType) {
        if (!UserManagner.isLogin()) {
            mView.createOrderFail(-2000, "未登录");
            return;
        }
        orderService.createAppointmentOrder(DatabaseManager.getInstance().getToken(), carId, startTime, endTime, parkingCardId, couponId, payType).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                AppointCreateBean createBean = JSON.parseObject(response, AppointCreateBean.class);
                // The view gets only the order number and creation time. These are the inputs the
                // later payment calls and any countdown need.
                mView.createOrderSucceed(createBean.getOrderNO(), createBean.getCreateTime());
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.createOrderFail(statusCode, message);
            }
        });
    }

    /**
     * Overload without a payment type. It sends the fixed string "-1" as payType and otherwise
     * behaves like the six-argument version, apart from logging the raw response.
     */
    public void createOrder(String carId, String startTime, String endTime, String parkingCardId, String couponId) {
        if (!UserManagner.isLogin()) {
            mView.createOrderFail(-2000, "未登录");
            return;
        }
        orderService.createAppointmentOrder(DatabaseManager.getInstance().getToken(), carId, startTime, endTime, parkingCardId, couponId, "-1").enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                Log.e("zlz", response);
                AppointCreateBean createBean = JSON.parseObject(response, AppointCreateBean.class);
                mView.createOrderSucceed(createBean.getOrderNO(), createBean.getCreateTime());
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.createOrderFail(statusCode, message);
            }
        });
    }

    /**
     * Balance payment with no login check. Success carries no data, and failure carries the status
     * code and message.
     */
    public void yuePay(String orderNo, String payPass) {
        orderService.yuePay(DatabaseManager.getInstance().getToken(), orderNo, payPass).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.yuePaySucceed();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.yuePayFail(statusCode, message);
            }
        });
    }

    public void getAlipayInfo(String orderNO) {
        orderService.aliPayGetParam(DatabaseManager.getInstance().getToken(), orderNO).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.getAlipaySucceed(response);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getAlipayFail(statusCode, message);
            }
        });
    }

    /**
     * Returns the WeChat payment parameters as an unparsed string for the view to use.
     */
    public void getWeChatInfo(String orderNo) {
        orderService.weChatGetParam(DatabaseManager.getInstance().getToken(), orderNo).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.getWechatSucceed(response);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getWechatFail(statusCode, message);
            }
        });
    }

    /**
     * Uses a plain Retrofit Callback instead of BaseCallBack, so it must call hideLoading itself
     * on both paths. Its result is reported through the same yuePaySucceed and yuePayFail
     * callbacks as balance payment.
     */
    public void weiPay(String orderNo, double money, int type) {
        if (!UserManagner.isLogin()) {
            // If not logged in, the method returns without telling the view anything.
            return;
        }
        orderService.weiPay(DatabaseManager.getInstance().getToken(), orderNo, money, type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mView.hideLoading();
                if (response.code() == 200) {
                    // Success is decided by a substring test on the raw body. A body such as
                    // {"result":true} counts as paid, while any other 200 body goes to yuePayFail
                    // with code 200 and the full body as the message.
                    boolean succeed = response.body().contains("true");
                    Log.e("zlz", response.body());
                    if (succeed) {
                        mView.yuePaySucceed();
                    } else {
                        // A response whose code is not 200 reaches neither branch. Only the
                        // loading indicator is hidden.
                        mView.yuePayFail(response.code(), response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure hides the loading indicator and reports no error to the
                // view.
                mView.hideLoading();
            }
        });
    }

    public void getEpayInfo(String orderNo) {
        orderService.getEpayParam(DatabaseManager.getInstance().getToken(), orderNo).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The parsed EpayInfoBeanNew goes to the view. On failure only the message is
                // passed and the status code is dropped.
                EpayInfoBeanNew infoBeanNew = JSON.parseObject(response, EpayInfoBeanNew.class);
                mView.getEpayInfoSucceed(infoBeanNew);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getEpayInfoFail(message);
            }
        });
    }
}
