/*
 * Sends the spsNoSerec bank request from this screen with the session token read at call time. It
 * maps the outcome onto setSpsNoSerecSucceed or setSpsNoSerecFail.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.SettingPayNoPwdNextView;
import com.lorrodor.jiebo.service.CarService;
import com.lorrodor.jiebo.service.MerchantsBank;
import com.lorrodor.jiebo.service.impl.CarServiceImpl;
import com.lorrodor.jiebo.service.impl.MerchantsBankImpl;

import retrofit2.Call;

public class SettingPayNoPwdNextPresenter extends BasePresenter<SettingPayNoPwdNextView> {
    private final CarService mCarService;
    private final MerchantsBank merchantsBank;
    public SettingPayNoPwdNextPresenter(SettingPayNoPwdNextView v) {
        mView = v;
        mCarService = new CarServiceImpl();
        merchantsBank = new MerchantsBankImpl();
    }

    public void spsNoSerec() {
        // Only the failure path forwards data, the server's result text; the success body is
        // ignored.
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

}
