/*
 * Drives the balance top-up flow. It fetches coupons for an amount, creates a top-up order,
 * fetches payment parameters for the Alipay, WeChat and Epay channels, recharges balance from
 * points, and refreshes the stored user record. Every request sends the token from DatabaseManager
 * and reports through AddBanlanceView. Most requests use BaseCallBack subclasses that override
 * getSucceedData and getFailData, while weiPay uses a raw Retrofit Callback and judges the body
 * itself. Only getCoupon, both createOrder overloads and weiPay check the login state first.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.BanlanceBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.AddBanlanceView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBanlancePresenter extends BasePresenter<AddBanlanceView> {
    /**
     * Shared by all order and payment requests; getUserInfo builds its own UserServiceImpl on each
     * call.
     */
    private final OrderService mOrderService;

    public AddBanlancePresenter(AddBanlanceView mView) {
        this.mView = mView;
        mOrderService = new OrderServiceImpl();
    }

    /**
     * 获取余额卡类
     * @param requestCode
     * @param rechargeAmount  充值金额
     */
    public void getCoupon(final int requestCode,double rechargeAmount) {
        if (!UserManagner.isLogin()) {
            mView.getCouponFail(-2000,"未登录");
            return;
        }
        Call<String> call = mOrderService.balaceGetCoupon(DatabaseManager.getInstance().getToken(), rechargeAmount);

        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                BanlanceBean bean = JSON.parseObject(result, BanlanceBean.class);
                mView.getCouponSucceed(requestCode,bean);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getCouponFail(code,msg);
            }
        });
    }


    /**
     * 创建余额充值订单
     *
     * @param amount   充值金额
     * @param couponId 响应的卡券ID
     */
    public void createOrder(double amount, String couponId) {
        // Unlike the other login checks, this one hides the loading indicator first. It reports
        // through getCouponFail, not createOrderFail.
        if (!UserManagner.isLogin()) {
            mView.hideLoading();
            mView.getCouponFail(-2000,"未登录");
            return;
        }

        Call<String> call = mOrderService.createBalanceOrder(DatabaseManager.getInstance().getToken(), amount, couponId);

        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                mView.createOrderSucceed(result);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.createOrderFail(code, msg);
            }
        });
    }

    /**
     * 创建余额充值订单
     *
     * @param amount 充值金额
     */
    public void createOrder(double amount) {
        if (!UserManagner.isLogin()) {
            mView.getCouponFail(-2000,"未登录");
            return;
        }
        // "-1" is sent as the coupon id when no coupon is chosen. The callee checks login a second
        // time.
        createOrder(amount, "-1");
    }


    /**
     * 刷新数据
     */
    public void getUserInfo() {

        UserService userService = new UserServiceImpl();
        Call<String> call = userService.getUserInfo(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                UserInfo userInfo = JSON.parseObject(result, UserInfo.class);
                // The record takes its id from UserManagner rather than from the response before
                // insertOrReplaceUser stores it and the view receives it.
                userInfo.setId(UserManagner.getUserId());
                DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
                mView.getUserInfoResult(userInfo);

            }

            // Failures get no view callback.
            @Override
            public void getFailData(int code, String msg) {

            }
        });
    }

    /**
     * 微信支付
     *
     * @param orderId
     * @param amount
     * @param way
     */
    public void weiPay(String orderId, double amount, int way) {
        // Without a login it returns without any view callback, so hideLoading is not called.
        if (!UserManagner.isLogin()) {
            return;
        }
        Call<String> call = mOrderService.weiPay(DatabaseManager.getInstance().getToken(), orderId, amount, way);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                mView.hideLoading();
                // Success needs HTTP 200 and a body that contains the text "true" anywhere. A 200
                // response with any other body counts as failure.
                if (response.code() == 200) {
                    if (response.body().contains("true")) {
                        mView.weiPaySucceed();
                    } else {
                        mView.weiPayFail();
                    }
                } else {
                    mView.weiPayFail();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Network errors also hide the loading indicator and report failure.
                mView.hideLoading();
                mView.weiPayFail();
            }
        });
    }
    /**
     *支付宝支付客户端获取订单参数
     */
    public void getAlipayInfo(String orderId) {
        Call<String> call = mOrderService.aliPayGetParam(DatabaseManager.getInstance().getToken(), orderId);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                // The raw response string is passed to the view unparsed.
                mView.getAlipaySucceed(result);
            }


            @Override
            public void getFailData(int code, String msg) {
                mView.getAlipayFail(code, msg);
            }
        });
    }

    /**
     *微信支付获取订单参数
     */
    public void getWeChatInfo(String orderNo) {

        Call<String> call = mOrderService.weChatGetParam(DatabaseManager.getInstance().getToken(), orderNo);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                mView.getWechatSucceed(result);

            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getWechatFail(code,msg);

            }
        });
    }

    /**
     *积分充值余额
     * @param integralAmount
     * @param rechargeAmount
     * @param couponCode 充值余额的卡券Id
     */
    public void jiFen(String integralAmount, String rechargeAmount, String couponCode) {
        Call<String> call = mOrderService.integralRechargeBalance(DatabaseManager.getInstance().getToken(), integralAmount, rechargeAmount, couponCode);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                // Only jiFenSucceed is called on success; the response body is not read.
                mView.jiFenSucceed();
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.jiFenFail(msg);
            }
        });
    }

    /**
     * 获取一网通支付所需必要参数
     * @param orderCode
     */
    public void getEpayInfo(String orderCode){
        Call<String> call = mOrderService.getEpayParam(DatabaseManager.getInstance().getToken(), orderCode);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String result) {
                // Parsed into EpayInfoBeanNew, the type that FastPay.ePay accepts.
                EpayInfoBeanNew bean = JSON.parseObject(result, EpayInfoBeanNew.class);
                mView.getEpayInfoSucceed(bean);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getEpayInfoFail(msg);
            }
        });
    }
}
