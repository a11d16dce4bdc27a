/*
 * Password login that stores the returned token the same way as the code login. The token is saved
 * under fixed id 0 so it replaces the previous one, the cached user is cleared and the user id is
 * set to 0. The outcome reaches the LoginByPwd fragment through loginResult, with a flag and
 * either the token or the error message.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.ui.fragment.LoginByPwd;

import retrofit2.Call;

public class LoginByPwdPresenter extends BasePresenter<LoginByPwd> {

    public LoginByPwdPresenter(BaseView view) {
        // The cast makes any view other than LoginByPwd fail with ClassCastException at
        // construction.
        mView = (LoginByPwd) view;

    }

    public void login(String account, String password) {
        UserService userService = new UserServiceImpl();
        Call<String> call = userService.login(account, password);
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
}
