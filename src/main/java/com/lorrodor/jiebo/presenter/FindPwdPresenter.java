/*
 * Requests a verification code for a phone number through VerifyCodeService, keeping the view it
 * is given for the request's callback.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.presenter.view.FindPwdView;
import com.lorrodor.jiebo.service.VerifyCodeService;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

public class FindPwdPresenter extends BasePresenter<FindPwdView> {

    private final VerifyCodeService mVerifyCodeService;

    public FindPwdPresenter(FindPwdView mView)
    {
        this.mView=mView;
        mVerifyCodeService=new VerifyCodeServiceImpl();
    }

    public void getCode(String phoneNumber) {
        // No login check or token is involved; the phone number is the only input.
        mVerifyCodeService.getCode(phoneNumber).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {

            }

            @Override
            public void getFailData(int code, String message) {

            }
        });
    }
}
