/*
 * Edits the signed-in user's profile on the server (picture, sex, birthday), reloads the profile
 * into the local database, and binds QQ or WeChat accounts to it. The three edit methods check
 * login first and share the changeFail(status, result) failure path, with status -2000 for the
 * local not-logged-in case. getInfo stores the fetched profile under the current user id and
 * announces it with a UserEvent on the default EventBus. WeChat binding chains two requests:
 * bindByWechat exchanges an authorisation code for an openid, then manmageBind binds it and
 * reports success one second later on the caller's Handler.
 */
package com.lorrodor.jiebo.presenter;

import android.os.Handler;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.data.protocol.BaseResp;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.bean.WeChatResp;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.event.UserEvent;
import com.lorrodor.jiebo.presenter.view.UserinfoView;
import com.lorrodor.jiebo.service.PhotoService;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.OtherServiceImpl;
import com.lorrodor.jiebo.service.impl.PhotoServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserinfoPresenter extends BasePresenter<UserinfoView> {
    /**
     * Both services are built once per presenter and shared by its methods; manmageBind builds its
     * own UserService instead.
     */
    PhotoService photoService = new PhotoServiceImpl();
    UserService userService = new UserServiceImpl();

    public UserinfoPresenter(BaseView v) {
        mView = (UserinfoView) v;
    }

    public void changeIcon(String svUrl) {
        if (!UserManagner.isLogin()) {
            mView.changeFail(-2000, "未登录");
            return;
        }
        // svUrl is a local file path for the picture to upload.
        File file = new File(svUrl);
        Call<String> call = photoService.uploadHeadIcon(DatabaseManager.getInstance().getToken(), file);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.changeIconSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.changeFail(status, result);
            }
        });
    }

    public void changeSex(int sex) {
        if (!UserManagner.isLogin()) {
            mView.changeFail(-2000, "未登录");
            return;
        }
        userService.updateSex(DatabaseManager.getInstance().getToken(), sex).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.changeSexSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.changeFail(status, result);
            }
        });
    }

    public void changeBirthDay(String birthday) {
        if (!UserManagner.isLogin()) {
            mView.changeFail(-2000, "未登录");
            return;
        }
        userService.updateBirthday(DatabaseManager.getInstance().getToken(), birthday).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.changeBirthDaySucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.changeFail(status, result);
            }
        });
    }

    public void getInfo() {
        // No login check runs here, and on failure the presenter sends nothing to the view.
        userService.getUserInfo(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                // info and userInfo are the same object, so the id set next is also present in
                // what the view receives.
                UserInfo info = JSON.parseObject(bodyObj, UserInfo.class);
                UserInfo userInfo = info;
                // Setting the id to the current user id (0 after registration) makes
                // insertOrReplaceUser overwrite that user's row instead of adding one. That is the
                // row setPayPwd in SettingNewPayPwdPresenter later reads.
                userInfo.setId(UserManagner.getUserId());
                DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
                // Posted after the database write, so any subscriber that reads the stored user on
                // this event sees the new data.
                EventBus.getDefault().post(new UserEvent());
                mView.getUserInfo(info);
            }

            @Override
            public void getFailData(int status, String result) {
            }
        });
    }


    public void bindQQ(String openId) {
        mView.showLoading();
        // The last argument is 0 here, while the WeChat path in manmageBind sends 1 to the same
        // userBind request.
        userService.userBind(DatabaseManager.getInstance().getToken(), openId, 0).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.QQLoginSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.LoginFail(result);
            }
        });
    }


    public void bindByWechat(String code) {
        // new Handler() binds to the Looper of the calling thread, so this method must be called
        // from a thread that has one, normally the main thread. manmageBind later posts the
        // success report onto it.
        final Handler handler = new Handler();
        OtherServiceImpl otherService = new OtherServiceImpl();
        Call<String> call = otherService.weChatSign(code);
        // Uses a plain Retrofit Callback rather than BaseCallBack, so HTTP status and body are
        // handled here. This method never calls showLoading, yet every end path of the chain calls
        // hideLoading.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                WeChatResp resp = null;
                try {
                    resp = JSON.parseObject(response.body(), WeChatResp.class);
                } catch (RuntimeException e) {
                    // An unparseable body leaves resp null.
                }
                // Binding continues only when an openid came back. For example, a body with no
                // openid field, or a non-2xx response whose body is null, ends here with the
                // bind-failed message.
                if (resp != null && resp.getOpenid() != null) {
                    manmageBind(resp.getOpenid(), handler);
                } else {
                    mView.hideLoading();
                    mView.LoginFail("绑定失败");
                }
            }

            @Override
            public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                mView.hideLoading();
                // A transport failure of the code exchange gets its own message, distinct from the
                // bind-failed message used everywhere else in the chain.
                mView.LoginFail("微信认证失败");
            }
        });
    }

    /**
     * Second step of the WeChat bind; it expects the openid found by bindByWechat and the Handler
     * created there.
     */
    private void manmageBind(String openId, final Handler handler) {
        UserService userService = new UserServiceImpl();
        Call<String> loginCall = userService.userBind(DatabaseManager.getInstance().getToken(), openId, 1);
        loginCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 is inspected. Any other code gives the generic bind-failed
                // message, the same as a transport failure.
                if (response.code() == 200) {
                    BaseResp resp = JSON.parseObject(response.body(), BaseResp.class);
                    // Server status 1 or 2 both count as success: for example, status 2 schedules
                    // the success report. Any other status shows the server's result text, falling
                    // back to the generic message when the body parsed to null.
                    if (resp != null && (resp.getStatus() == 2 || resp.getStatus() == 1)) {
                        // The success report runs 1000 ms later on the Handler's thread.
                        // hideLoading waits until then, so the indicator stays visible during the
                        // delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mView.hideLoading();
                                mView.wechatLoginSucceed();
                            }
                        }, 1000);
                    } else {
                        mView.hideLoading();
                        mView.LoginFail(resp != null ? resp.getResult() : "绑定失败");
                    }

                } else {
                    mView.hideLoading();
                    mView.LoginFail("绑定失败");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mView.hideLoading();
                mView.LoginFail("绑定失败");
            }
        });
    }
}
