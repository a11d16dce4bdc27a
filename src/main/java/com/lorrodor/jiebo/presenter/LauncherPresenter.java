/*
 * Loads data for the launch screen: the logged-in user's profile, cached locally before it goes to
 * LauncherView, and the app configuration parsed into an appconfig object. The two requests are
 * independent; getUserInfo sends the stored token while getAppConfig sends none.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.database.appconfig;
import com.lorrodor.jiebo.presenter.view.LauncherView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.ApplicationServiceImpl;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;

public class LauncherPresenter extends BasePresenter<LauncherView> {
    public LauncherPresenter(LauncherView iView) {
        mView = iView;
    }

    //自动登陆时获取用户信息
    public void getUserInfo() {

        final UserService userService = new UserServiceImpl();
        Call<String> call = userService.getUserInfo(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The parsed user takes its id from UserManagner.getUserId(), so
                // insertOrReplaceUser writes it under the current user's id, and the view receives
                // that same object.
                UserInfo user = JSON.parseObject(data,UserInfo.class);
                user.setId(UserManagner.getUserId());
                //保存用户详细信息
                DatabaseManager.getInstance().insertOrReplaceUser(user);
                mView.getUserInfoResult(user);
            }

            @Override
            public void getFailData(int code, String message) {

            }
        });
    }

    public void getAppConfig(){

        ApplicationServiceImpl service = new ApplicationServiceImpl();
        Call<String> call = service.getAppConfig();
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The payload becomes an appconfig passed to getUrl; any failure goes to
                // getUrlFail with neither code nor message.
                appconfig url = JSON.parseObject(data,appconfig.class);
                mView.getUrl(url);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getUrlFail();
            }
        });
    }

}
