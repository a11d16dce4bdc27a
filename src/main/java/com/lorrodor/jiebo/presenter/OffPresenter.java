/*
 * Handles account deregistration. getCode requests a verification code for a phone number, and
 * cancelAccount submits a code together with a logoff type. Each method first shows the view's
 * loading state. It then reports through one result method that takes a boolean success flag and a
 * string. The string holds the response data on success or the error message on failure, and the
 * error code is dropped in both failure paths.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.presenter.view.OffView;
import com.lorrodor.jiebo.service.OffService;
import com.lorrodor.jiebo.service.VerifyCodeService;
import com.lorrodor.jiebo.service.impl.OffServiceImpl;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

import retrofit2.Call;

public class OffPresenter extends BasePresenter<OffView> {
    private final OffService offService = new OffServiceImpl();

    public OffPresenter(OffView mView) {
        this.mView = mView;
    }

    /**
     * Here code is the verification code string. Inside the callback, getFailData's int parameter
     * of the same name shadows it and holds the server's error code instead.
     */
    public void cancelAccount(String code, int typeLogoff) {
        mView.showLoading();
        OffService service = new OffServiceImpl();
        // The logoff type is forwarded unchanged after the code, and no token from DatabaseManager
        // is added here.
        Call call = service.offAccount(code, typeLogoff);
        call.enqueue(new BaseCallBack(mView) {

            @Override
            public void getSucceedData(String data) {
                mView.offAccountResult(true, data);
            }

            @Override
            public void getFailData(int code, String msg) {

                mView.offAccountResult(false, msg);
            }
        });
    }

    public void getCode(String phone) {
        mView.showLoading();
        VerifyCodeService verifyCodeService = new VerifyCodeServiceImpl();
        // getCodeWithToken is given only the phone number; this presenter passes no token of its
        // own.
        verifyCodeService
                .getCodeWithToken(phone)
                .enqueue(
                        new BaseCallBack(mView) {
                            @Override
                            public void getSucceedData(String data) {
                                mView.getCodeResult(true, data);
                            }

                            @Override
                            public void getFailData(int code, String msg) {
                                mView.getCodeResult(false, msg);
                            }
                        });

    }
}
