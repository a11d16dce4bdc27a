/*
 * Drives login by phone and SMS code: getCode requests a code for the number, and login exchanges
 * the number and code for a token. On success the token is stored under the fixed id 0, so
 * insertOrReplaceToken overwrites the previous one. Cached user data is cleared and the user id is
 * set to 0. Both methods show loading first and report through the view with a success flag plus
 * data or message.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.presenter.view.LoginByCodeView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

import retrofit2.Call;

public class LoginByCodePresenter extends BasePresenter<LoginByCodeView> {
    /**
     * The view arrives as BaseView and is cast, so anything that is not a LoginByCodeView throws
     * ClassCastException here.
     */
    public LoginByCodePresenter(BaseView view) {
        mView = (LoginByCodeView) view;

    }

    public void login(String phone, String code) {
        mView.showLoading();
        UserService userService = new UserServiceImpl();
        // code is converted to int first: a non-numeric string throws NumberFormatException before
        // any request, and leading zeros are lost, so "0123" is sent as 123.
        Call<String> call = userService.login(phone, Integer.valueOf(code).intValue());
        call.enqueue(new BaseCallBack(mView) {

            @Override
            public void getSucceedData(String data) {
                Token token = new Token();
                token.setId(0l);
                token.setToken(data);
                DatabaseManager.getInstance().clearUser();
                DatabaseManager.getInstance().insertOrReplaceToken(token);
                UserManagner.setUseriD(0l);
                mView.loginResult(true, data);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.loginResult(false, message);
            }

        });
    }

    public void getCode(String phone) {
        mView.showLoading();
        VerifyCodeServiceImpl verifyCodeService = new VerifyCodeServiceImpl();
        Call<String> call = verifyCodeService.getCode(phone);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {

                mView.getCodeResult(true, data);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getCodeResult(false, message);
            }
        });
    }
}
