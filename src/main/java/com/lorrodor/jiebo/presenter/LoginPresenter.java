/*
 * Handles third-party login. QQ login sends the openid straight to tpLogin with platform 0. WeChat
 * login first trades the auth code for an openid through weChatSign, then calls tpLogin with
 * platform 1. Both parse the reply as BaseResp and route on its status: 1 reports a completed
 * login with the server result, 2 hands the openid back to the view, and any other status reports
 * the result as an error. The platform number is also the last argument of LoginSucceed.
 */
package com.lorrodor.jiebo.presenter;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.baselibrary.utils.storage.CorePreference;
import com.lorrodor.jiebo.bean.WeChatResp;
import com.lorrodor.jiebo.presenter.view.LoginView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.OtherServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {
    /**
     * Used only by LoginByQQ; loginByWechat builds its own service for the second call.
     */
    UserService userService = null;

    public LoginPresenter(BaseView iView) {
        userService = new UserServiceImpl();
        mView = (LoginView) iView;
    }

    //QQ登陆
    public void LoginByQQ(final String openid) {
        mView.showLoading();
        // The JPUSH value from CorePreference is sent along with the openid; 0 marks QQ both here
        // and in LoginSucceed.
        Call<String> call = userService.tpLogin(openid, 0,
                CorePreference.getCustomAppProfile("JPUSH"));
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                mView.hideLoading();
                // Only HTTP 200 is parsed; any other code or a transport failure shows the fixed
                // 登陆失败 message.
                if (response.code() == 200) {
                    BaseResp baseResp = JSON.parseObject(response.body(), BaseResp.class);
                    if (baseResp.getStatus() == 1) {
                        mView.LoginSucceed(baseResp.getStatus(),
                                baseResp.getResult(), 0);
                    } else if (baseResp.getStatus() == 2) {
                        // Status 2 hands back the openid rather than the server result, for the
                        // view to use.
                        mView.LoginSucceed(baseResp.getStatus(), openid, 0);
                    } else {
                        mView.LoginFail(baseResp.getResult());
                    }
                } else {
                    mView.hideLoading();
                    mView.LoginFail("登陆失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                mView.hideLoading();
                mView.LoginFail("登陆失败");
            }
        });
    }

    public void loginByWechat(String code) {
        // new Handler() binds to the calling thread's Looper, so loginByWechat must be called from
        // a thread that has one, and the delayed success below runs on that thread.
        final Handler handler = new Handler();
        final OtherServiceImpl thirdPartyService = new OtherServiceImpl();
        Call<String> call = thirdPartyService.weChatSign(code);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                final WeChatResp resp = JSON.parseObject(response.body(), WeChatResp.class);
                // When the response has no body or no openid, the second request is not made and
                // the loading state is hidden and weChatAuthFail() is called.
                if (resp != null && resp.getOpenid() != null) {
                    UserService userService = new UserServiceImpl();
                    // Platform 1 marks WeChat; the openid comes from the first response, held in a
                    // final local so the nested callbacks can read it.
                    Call<String> thirdPartyCall = userService.tpLogin(resp.getOpenid(), 1,
                            CorePreference.getCustomAppProfile("JPUSH"));
                    thirdPartyCall.enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (response.code() == 200) {
                                final BaseResp baseResp = JSON.parseObject(response.body(),
                                        BaseResp.class);
                                if (baseResp.getStatus() == 1) {
                                    // Status 1 success is posted 1000 ms later, so the loading
                                    // indicator stays up one more second before hideLoading and
                                    // LoginSucceed run.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mView.hideLoading();
                                            mView.LoginSucceed(baseResp.getStatus(),
                                                    baseResp.getResult(), 1);
                                        }
                                    }, 1000);
                                } else if (baseResp.getStatus() == 2) {
                                    mView.hideLoading();
                                    mView.LoginSucceed(baseResp.getStatus(),
                                            resp.getOpenid(), 1);
                                } else {
                                    mView.hideLoading();
                                    mView.LoginFail(baseResp.getResult());
                                }
                            } else {
                                mView.hideLoading();
                                mView.LoginFail("登陆失败");
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            mView.hideLoading();
                            mView.LoginFail("登陆失败");
                        }
                    });
                } else {
                    mView.hideLoading();
                    mView.weChatAuthFail();
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable throwable) {
                // A transport failure of the code exchange goes to weChatAuthFail, the same
                // callback as a missing openid.
                mView.weChatAuthFail();
            }
        });
    }
}
