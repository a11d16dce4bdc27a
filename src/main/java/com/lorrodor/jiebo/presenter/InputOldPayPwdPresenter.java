/*
 * Checks a pay password entered by the user against the server, using the stored token.
 * InputOldPayPwdView is told whether the check passed. No login check comes first.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.InputOldPayPwdView;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

public class InputOldPayPwdPresenter extends BasePresenter<InputOldPayPwdView> {
    private final PayPwdService mPayPwdService;

    public InputOldPayPwdPresenter(InputOldPayPwdView mView) {

        this.mView=mView;
        mPayPwdService=new PayPwdServiceImpl();
    }

    public void verPaypwd(String password)
    {
        // The password is sent as given. Success carries no data, and any failure code and message
        // from the server are passed on.
        mPayPwdService.checkPwd(DatabaseManager.getInstance().getToken(),password).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.verPaypwdSucceed();
            }

            @Override
            public void getFailData(int code, String message) {

                mView.verParpwdFail(code, message);
            }
        });

    }
}
