/*
 * Sets or resets the payment password through one PayPwdService built in the constructor, reading
 * the stored session token at the moment of each call. All three paths report to the view through
 * the same setPayPwdSucceed and setPayPwdFail(status, result), so the view cannot tell which path
 * finished. Only the first-time set also updates the locally stored user.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.SettingNewPayPwdView;
import com.lorrodor.jiebo.service.PayPwdService;
import com.lorrodor.jiebo.service.impl.PayPwdServiceImpl;

import retrofit2.Call;

public class SettingNewPayPwdPresenter extends BasePresenter<SettingNewPayPwdView> {

    private final PayPwdService mPayPwdService;

    public SettingNewPayPwdPresenter(SettingNewPayPwdView v) {
        mView = v;
        mPayPwdService = new PayPwdServiceImpl();
    }

    public void setPayPwd(final String pwd) {
        Call<String> call = mPayPwdService.setPwd(DatabaseManager.getInstance().getToken(), pwd);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // Loads the stored user under the current id (0 after registration), sets its
                // pay-password flag and writes it back, so later reads of the local record see
                // that a password exists. This needs a user row already stored under that id, such
                // as the one getInfo in UserinfoPresenter writes.
                UserInfo user=DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                user.setIsPayPwd(true);
                DatabaseManager.getInstance().insertOrReplaceUser(user);
                mView.setPayPwdSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.setPayPwdFail(status, result);
            }
        });
    }

    /**
     * The token parameter is sent alongside the stored session token, not in place of it. Unlike
     * setPayPwd, neither reset path touches the local pay-password flag.
     */
    public void changePayPwd(String pwd, String token) {
        Call<String> call = mPayPwdService.forgetPwdByRemember(DatabaseManager.getInstance().getToken(), pwd, token);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.setPayPwdSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.setPayPwdFail(status, result);
            }
        });
    }

    /**
     * Resets using a numeric code instead of a token, still sending the stored session token
     * first.
     */
    public void changePaypwdByCode(int code, String pwd) {
        Call<String> call = mPayPwdService.forgetPwdByPhone(DatabaseManager.getInstance().getToken(), code, pwd);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.setPayPwdSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.setPayPwdFail(status, result);
            }
        });
    }
}
