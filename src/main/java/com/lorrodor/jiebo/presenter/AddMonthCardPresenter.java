/*
 * Builds and pays for a monthly card order: it fetches the price and coupon for a chosen number of
 * months, creates the renewal order, then fetches the parameters for Alipay, WeChat or an e-pay
 * channel, or pays from the balance with a password. Every request sends the token read from
 * DatabaseManager at call time and reports back to the AddMonthTimeView given to the constructor.
 * Each request is enqueued, so the view callbacks run later. A caller normally uses the order
 * number returned by createOrder for the payment methods.
 */
package com.lorrodor.jiebo.presenter;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.AddCardTimeBean;
import com.lorrodor.jiebo.bean.EpayInfoBeanNew;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.AddMonthTimeView;
import com.lorrodor.jiebo.service.CardService;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.CardServiceImpl;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

/**
 * Presenter that holds one CardService for card pricing and ordering and one OrderService for
 * payment, both created once in the constructor and reused for every call.
 */
public class AddMonthCardPresenter extends BasePresenter<AddMonthTimeView> {
    private CardService cardService = null;
    private OrderService orderService = null;

    /**
     * The view is taken as a BaseView and cast to AddMonthTimeView, so passing any other view type
     * fails here with a ClassCastException, not later in a callback.
     */
    public AddMonthCardPresenter(BaseView view) {
        orderService = new OrderServiceImpl();
        cardService = new CardServiceImpl();
        this.mView = (AddMonthTimeView) view;
    }

    /**
     * The TextView and month are not sent to the server. They are captured by the callback and
     * handed back with the parsed price, so the view knows which widget and which duration the
     * answer belongs to.
     */
    public void getPayInfoByMonth(final TextView view, String id, final int month) {
        // When no user is logged in, the view gets code -2000 and nothing is sent. createOrder and
        // weiPay use the same code.
        if (!UserManagner.isLogin()) {
            mView.getCardFail(-2000, "未登录");
            return;
        }
        cardService.getCouponByMonth(DatabaseManager.getInstance().getToken(), id, month).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The success payload is parsed into a single AddCardTimeBean object and is not
                // checked before it goes to the view.
                AddCardTimeBean timeBean = JSON.parseObject(response, AddCardTimeBean.class);
                mView.getCardSucceed(view, timeBean, month);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getCardFail(statusCode, message);
            }
        });
    }

    /**
     * The renewal order is created from the car id, the number of months and an optional coupon
     * id. The raw response string goes to the view unparsed.
     */
    public void createOrder(String carId, int month, String couponId) {
        if (!UserManagner.isLogin()) {
            mView.createOrderFail(-2000, "未登录");
            return;
        }
        cardService.renewCreateCardOrder(DatabaseManager.getInstance().getToken(), carId, month, couponId).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.createOrderSucceed(response);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.createOrderFail(statusCode, message);
            }
        });
    }

    /**
     * No login check comes before this request, and the stored token is sent as it is. The same
     * holds for getWeChatInfo, yuePay and getEpayInfo.
     */
    public void getAlipayInfo(String OrderNO) {
        orderService.aliPayGetParam(DatabaseManager.getInstance().getToken(), OrderNO).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The Alipay parameter string is passed on unparsed, so the view must interpret
                // its format.
                mView.getAlipaySucceed(response);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getAlipayFail(statusCode, message);
            }
        });
    }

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
     * Pays from the account balance using the order number and the payment password. On success
     * the view gets only a signal with no data.
     */
    public void yuePay(final Activity activity, String orderNo, String payPass) {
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

    /**
     * The not-logged-in case is reported through createOrderFail, not a payment callback.
     */
    public void weiPay(String orderNo, double money, int type) {
        if (!UserManagner.isLogin()) {
            mView.createOrderFail(-2000, "未登录");
            return;
        }
        orderService.weiPay(DatabaseManager.getInstance().getToken(), orderNo, money, type).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // Both outcomes of this request are only written to the log under tag "zlz". No
                // view method is called once the request is sent.
                Log.e("zlz", response);
            }

            @Override
            public void getFailData(int statusCode, String message) {
                Log.e("zlz", message);
            }
        });
    }

    /**
     * Parses the e-pay parameters into an EpayInfoBeanNew before handing them over. On failure
     * only the message reaches the view, and the status code is dropped.
     */
    public void getEpayInfo(String orderNo) {
        orderService.getEpayParam(DatabaseManager.getInstance().getToken(), orderNo).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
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
