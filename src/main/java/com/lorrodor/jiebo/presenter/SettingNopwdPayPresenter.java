/*
 * Sends one bank-service or password request per public method, each carrying the session token
 * read from DatabaseManager at call time, and maps the outcome onto a matching succeed/fail pair
 * on the view. Only getMsg uses the success body, parsing it into a NopwdMsg; the other methods
 * ignore it. Failures pass the server's result text, and only verPayPwd also passes the status
 * code. The methods share no state beyond the two services built in the constructor, so they can
 * be called in any order.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.NopwdMsg;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.SettingNopwdPayView;
import com.lorrodor.jiebo.service.MerchantsBank;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.MerchantsBankImpl;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

import retrofit2.Call;

public class SettingNopwdPayPresenter extends BasePresenter<SettingNopwdPayView> {
    private final MerchantsBank merchantsBank;
    private final PayPwdService mPayPwdService;


    public SettingNopwdPayPresenter(SettingNopwdPayView v) {
        mView = v;
        merchantsBank = new MerchantsBankImpl();
        mPayPwdService = new PayPwdServiceImpl();
    }


    public void getMsg() {
        Call<String> call = merchantsBank.getNoSerectMsg(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // fastjson maps the body's fields onto NopwdMsg by name. A body that cannot be
                // parsed throws here, inside the success callback, instead of reaching
                // getMsgFuail.
                NopwdMsg msg = JSON.parseObject(bodyObj, NopwdMsg.class);
                mView.getMsgSucceed(msg);
            }

            @Override
            public void getFailData(int status, String result) {
                mView.getMsgFuail(result);
            }
        });

    }

    /**
     * Same request and view calls as spsNoSerec in SettingPayNoPwdNextPresenter, so both screens
     * reach the same server action.
     */
    public void spsNoSerec() {
        Call<String> call = merchantsBank.spsNoSerec(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.setSpsNoSerecSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.setSpsNoSerecFail(result);
            }
        });
    }

    /**
     * Goes through PayPwdService instead of the bank service. On failure it forwards the status as
     * well as the text, unlike the other failure paths in this class.
     */
    public void verPayPwd(String pwd) {
        mPayPwdService.checkPwd(DatabaseManager.getInstance().getToken(), pwd).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.verPaypwdSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.verPaypwdFail(status, result);
            }
        });
    }

    public void makeSpsFirst() {
        // makeSpsFirst and makeEpayFirst are separate asynchronous requests with no shared state.
        // Calling both sends two requests, and their view callbacks may arrive in either order.
        merchantsBank.spsPayFitst(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.spsFirstSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.spsFirstFail(result);
            }
        });
    }

    public void makeEpayFirst() {
        merchantsBank.ePayFitst(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.ePayFirstSucced();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.ePayFirstFail(result);
            }
        });
    }

    public void unBindBank() {
        // unBindBank and unAuto follow the same pattern: a token-only request, with the success
        // body ignored and only the result text passed on failure.
        merchantsBank.unBindBank(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.unBindSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.unBindFail(result);
            }
        });
    }

    public void unAuto() {
        merchantsBank.unAuto(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.unAutoSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.unAutoFail(result);
            }
        });
    }


}
