/*
 * Asks the pay-password service to send a verification code for the logged-in user, using the
 * stored token. The outcome is reported to ChangePhonebyphoneView through getCodeSucceed or
 * getCodeFail.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ChangePhonebyphoneView;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

public class ChangePhonebyphonePresenter extends BasePresenter<ChangePhonebyphoneView> {

    private final PayPwdService mPayPwdService;

    public ChangePhonebyphonePresenter(ChangePhonebyphoneView mView) {

        this.mView=mView;
        mPayPwdService=new PayPwdServiceImpl();


    }


    public void getCode() {
        // When no user is logged in, getCodeFail gets code -200 and a not-logged-in message, and
        // no request is sent.
        if(!UserManagner.isLogin())
        {
            mView.getCodeFail(-200,"用户未登录");
            return;
        }
        // Only the token is sent, with no phone number. The token is read at call time, and a
        // success passes no data to the view.
        mPayPwdService.sendCode(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.getCodeSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getCodeFail(code, message);
            }
        });
    }
}
