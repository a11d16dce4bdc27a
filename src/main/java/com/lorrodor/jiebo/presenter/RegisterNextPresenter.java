/*
 * Drives the second registration step: it requests a verification code and submits the
 * registration, calling showLoading on the view before each request. Both requests run
 * asynchronously through BaseCallBack, and only their success paths report back, through
 * getCodeResult(true) and rigisterResult(true). A successful registration stores the returned body
 * as the session token and sets the current user id to 0. Presenters elsewhere in the document
 * read and write the stored user under that same id.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.presenter.view.RegisterNextView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

import retrofit2.Call;

public class RegisterNextPresenter extends BasePresenter<RegisterNextView> {
    public RegisterNextPresenter(BaseView v) {
        mView = (RegisterNextView) v;
    }

    /**
     * Passes all six arguments to the register request without checking them. Role, lng, lat and
     * icode reach the server exactly as given.
     */
    public void rigister(String account, String password, int role, double lng, double lat, String icode) {
        mView.showLoading();
        UserService userService = new UserServiceImpl();
        Call<String> call = userService.register(account, password, role, lng, lat, icode);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // The token row always gets id 0, so insertOrReplaceToken overwrites any earlier
                // token instead of adding a second row. clearUser runs before the new token is
                // written, so the new session does not start with the earlier stored user data.
                Token token = new Token();
                token.setId(0l);
                token.setToken(bodyObj);
                DatabaseManager.getInstance().clearUser();
                DatabaseManager.getInstance().insertOrReplaceToken(token);
                UserManagner.setUseriD(0L);
                mView.rigisterResult(true);
            }

            @Override
            public void getFailData(int status, String result) {

            }
        });
    }

    public void getCode(String userAccount) {
        mView.showLoading();
        VerifyCodeServiceImpl verifyCodeService = new VerifyCodeServiceImpl();
        Call<String> call = verifyCodeService.getCode(userAccount);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.getCodeResult(true);
            }


            @Override
            public void getFailData(int status, String result) {

            }
        });
    }


}
