package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.bean.ParkingPriceBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ParkingPayView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

import retrofit2.Call;

/**
 * Runs the parking payment flow for one order. getCoupon loads coupons for a scheme, and
 * makeParkingOrder creates a priced order with or without a coupon. One of four channel methods
 * then fetches payment parameters or pays from the balance. Every request sends the stored token
 * with no login check. The order-creation methods pass payType back with the response so the view
 * can pick the next channel. Each channel method treats the exact response 支付成功 (payment
 * succeeded) as already paid and calls linyuanPaySuccessd with a channel number instead of its
 * usual success callback.
 */
public class ParkingPayViewPresenter extends BasePresenter<ParkingPayView> {
    private final OrderService mOrderService;

    public ParkingPayViewPresenter(ParkingPayView mView) {
        this.mView = mView;
        mOrderService = new OrderServiceImpl();
    }

    public void getCoupon(String schemeId) {
        Call<String> call = mOrderService.parkGetCoupon(DatabaseManager.getInstance().getToken(), schemeId);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // Only getList() of the parsed ParkingPriceBean reaches the view; the rest of the
                // bean is discarded.
                ParkingPriceBean result = JSON.parseObject(data, ParkingPriceBean.class);
                mView.getCouponSucceed(result.getList());
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getCouponFail(msg);
            }
        });


    }

    /**
     * There are two overloads. With a couponId this one calls parkOrderToPriceWithCoupon; the
     * other calls parkOrderToPriceWithOutCoupon. Both report the same way.
     */
    public void makeParkingOrder(String schemeId, String couponId, int payType) {
        Call<String> call = mOrderService.parkOrderToPriceWithCoupon(DatabaseManager.getInstance().getToken(), schemeId, couponId);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // payType is captured from the enclosing call and returned unchanged. For example,
                // makeParkingOrder(id, 2) leads to makeOrderSucceed(data, 2).
                mView.makeOrderSucceed(data, payType);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.makeOrderFail(msg);
            }
        });
    }

    public void makeParkingOrder(String schemeId, int payType) {
        Call<String> call = mOrderService.parkOrderToPriceWithOutCoupon(DatabaseManager.getInstance().getToken(), schemeId);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.makeOrderSucceed(data, payType);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.makeOrderFail(msg);
            }
        });

    }

    public void getAlipayInfo(String tradeNo) {
        Call<String> call = mOrderService.aliPayGetParam(DatabaseManager.getInstance().getToken(), tradeNo);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // This is an exact string comparison, so any other text is treated as Alipay
                // parameters. The 2 passed here tags this channel; WeChat uses 1, balance 3 and
                // Epay 4.
                if(data.equals("支付成功")){
                    mView.linyuanPaySuccessd(data,2);
                }else {
                    mView.getAlipaySucceed(data);
                }
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getAlipayFail(code, msg);
            }
        });

    }

    public void getWeChatInfo(String orderNum) {
        Call<String> call = mOrderService.weChatGetParam(DatabaseManager.getInstance().getToken(), orderNum);

        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The same exact-match rule applies; any other response is handed to
                // getWechatSucceed as the payment parameters.
                if(data.equals("支付成功")){
                    mView.linyuanPaySuccessd(data,1);
                }else {
                    mView.getWechatSucceed(data);
                }
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getWechatFail(code, msg);
            }
        });

    }

    public void getEpayInfo(String tradeNo) {
        Call<String> call = mOrderService.getEpayParam(DatabaseManager.getInstance().getToken(), tradeNo);

        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                if(data.equals("支付成功")){
                    mView.linyuanPaySuccessd(data,4);
                }else {
                    // Only the non-success branch parses JSON, so the success string is never fed
                    // to the EpayInfoBeanNew parser.
                    EpayInfoBeanNew eibn = JSON.parseObject(data,EpayInfoBeanNew.class);
                    mView.getEpayInfoSucceed(eibn);
                }
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getEpayInfoFail(msg);
            }
        });
    }

    /**
     * The order number and paypwd are forwarded as given to OrderService.yuePay.
     */
    public void yuePay(String orderNum, String paypwd) {
        Call<String> call = mOrderService.yuePay(DatabaseManager.getInstance().getToken(), orderNum, paypwd);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                if(data.equals("支付成功")){
                    mView.linyuanPaySuccessd(data,3);
                }else {
                    mView.yuePaySucceed();
                }
            }

            @Override
            public void getFailData(int code, String msg) {
                // Code 40038 goes to yuePaySucceed, the same callback as a normal success; any
                // other code goes to yuePayFail with its message.
                if(code==40038){
                    mView.yuePaySucceed();
                }else {
                    mView.yuePayFail(code, msg);
                }

            }
        });

    }
}
