/*
 * Sends a verification code for resetting the logged-in user's pay password, using the stored
 * token. Success or failure is reported to ForgetPaypwdView.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ForgetPaypwdView;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

public class ForgetPaypwdPresenter extends BasePresenter<ForgetPaypwdView> {
    private final PayPwdService mPayPwdService;

    public ForgetPaypwdPresenter (ForgetPaypwdView mView) {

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
        // The token is read at call time, and a success passes no data to the view.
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
