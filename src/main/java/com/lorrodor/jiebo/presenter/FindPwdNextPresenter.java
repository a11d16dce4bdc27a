/*
 * Runs the second step of password recovery. getCode asks for a verification code for a phone
 * number. findPwd then sends the phone, the code and a type. On success, findPwd treats the
 * returned data as a new token, clears the stored user, saves the token under id 0 and sets the
 * current user id to 0 before notifying FindPwdNextView. Neither method needs a stored token or a
 * login check.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.presenter.view.FindPwdNextView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.VerifyCodeService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

public class FindPwdNextPresenter extends BasePresenter<FindPwdNextView> {
    private final UserService mUserService;
    private final VerifyCodeService mVerifyCodeService;

    public FindPwdNextPresenter(FindPwdNextView mView) {
        this.mView = mView;
        mUserService = new UserServiceImpl();
        mVerifyCodeService = new VerifyCodeServiceImpl();
    }

    public void findPwd(String phone, String code, int type) {
        mUserService.findPwd(phone, code, type).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The payload string itself becomes the stored token, always saved with the fixed
                // id 0.
                Token token=new Token();
                token.setId((long) 0);
                token.setToken(data);
                // Order: clear the user, store the token, reset the user id to 0, then notify. The
                // view hears of success only after local state has been replaced.
                DatabaseManager.getInstance().clearUser();
                DatabaseManager.getInstance().insertOrReplaceToken(token);
                UserManagner.setUseriD((long) 0);
                mView.findSucceed();
            }

            @Override
            public void getFailData(int code, String message) {
                mView.findFail(code, message);
            }
        });
    }

    public void getCode(String phone) {

        // Only the phone number is sent. Success passes no data, and failures forward both the
        // code and the message.
        mVerifyCodeService.getCode(phone).enqueue(new BaseCallBack(mView) {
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
