/*
 * Requests a verification code for an account from the first registration screen.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.presenter.view.RegisterView;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

import retrofit2.Call;

public class RegisterPresenter extends BasePresenter<RegisterView> {
    public RegisterPresenter(BaseView v) {
        mView = (RegisterView) v;
    }

    public void getCode(final String userAccount) {
        mView.showLoading();
        VerifyCodeServiceImpl verifyCodeService = new VerifyCodeServiceImpl();
        Call<String> call = verifyCodeService.getCode(userAccount);
        // Both overrides are empty, so this presenter sends nothing back to the view on success or
        // failure. Any view update after showLoading comes from BaseCallBack, which is handed
        // mView.
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {

            }

            @Override
            public void getFailData(int status, String result) {

            }
        });
    }
}
