/*
 * Handles phone binding. It requests an SMS code, checks whether a phone is already bound, rebinds
 * the phone of an existing account, and binds a phone to a WeChat login. The WeChat bind also
 * creates the local session from the response. Most calls go through BaseCallBack, but checkPhone
 * reads the raw Retrofit response itself. Only replacementBinding sends the stored token. After a
 * successful bind the stored token is replaced and a UserEvent is posted, so other screens reload
 * user data.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.Token;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.view.BindphoneView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.VerifyCodeService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;
import com.lorrodor.jiebo.service.impl.VerifyCodeServiceImpl;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName: BindphonePresenter
 * @Description: 手机绑定设置的Presenter
 */

public class BindphonePresenter extends BasePresenter<BindphoneView> {
    /**
     * Both services are final and built in the constructor, so one presenter always talks to the
     * same pair.
     */
    private final VerifyCodeService mVerifyCodeService;
    private final UserService mUserService;

    public BindphonePresenter(BindphoneView view) {
        mView = view;
        mVerifyCodeService = new VerifyCodeServiceImpl();
        mUserService = new UserServiceImpl();
    }

    /**
     * Sends an SMS verification code to the given number. It needs no token and no login check,
     * because it runs before the user is signed in.
     */
    public void getCode(String phone) {
        mVerifyCodeService.getCode(phone).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.getCodeSucceed();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.getCodeFail(statusCode, message);
            }
        });
    }

    /**
     * Changes the phone of the logged-in account. It sends the stored token, the account id, the
     * new number and the numeric code.
     */
    public void replacementBinding(int id, String phoneNumber, int validateCode) {
        mUserService.replacementBinding(DatabaseManager.getInstance().getToken(), id, phoneNumber, validateCode).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                mView.bindSucceed();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.bindFail(statusCode, message);
            }
        });
    }

    /**
     * Uses a raw Callback, so it handles parsing and errors itself. checkSucceed receives the
     * result field of the BaseResp envelope.
     */
    public void checkPhone(String phoneNumber, int type) {
        mUserService.checkBindingIDByPhone(phoneNumber, type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    BaseResp baseResp = null;
                    try {
                        // A body that fails to parse is reported with the same "网络错误" message as a
                        // non-2xx response or a transport failure, so the view cannot tell these
                        // cases apart.
                        baseResp = JSON.parseObject(response.body(), BaseResp.class);
                    } catch (Exception e) {
                        mView.checkFail("网络错误");
                        return;
                    }
                    mView.checkSucceed(baseResp.getResult());

                } else {
                    mView.checkFail("网络错误");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.checkFail("网络错误");
            }
        });
    }

    /**
     * Binds a phone to a WeChat login. It sends the WeChat code, register type, SMS code and phone
     * number, plus the value stored under "JPUSH" in CorePreference.
     */
    public void bind(String phoneNumber, String weChatCode, int registerType, int validateCode) {
        mUserService.bindPhone(weChatCode, registerType, validateCode, phoneNumber, CorePreference.getCustomAppProfile("JPUSH")).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String response) {
                // The success payload is the new session token itself. It is stored under the
                // fixed id 0 so each bind writes the same row.
                Token token = new Token();
                token.setId((long) 0);
                token.setToken(response);
                // The user id is reset to 0 and the cached user is cleared before the token is
                // saved, so nothing from the previous account remains once subscribers react.
                UserManagner.setUseriD(0L);
                DatabaseManager.getInstance().clearUser();
                DatabaseManager.getInstance().insertOrReplaceToken(token);
                // The event is posted only after the new token is stored, so listeners that reload
                // user data read the new session.
                EventBus.getDefault().post(new UserEvent());
                mView.bindSucceed();
            }

            @Override
            public void getFailData(int statusCode, String message) {
                mView.bindFail(statusCode, message);
            }
        });
    }
}
