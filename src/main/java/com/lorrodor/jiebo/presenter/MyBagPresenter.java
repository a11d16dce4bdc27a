/*
 * Refreshes the user's profile for MyBagView: the reply is parsed into a UserInfo, cached in the
 * local database, and then shown. Failures go to the view with their code and message.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.MyBagView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class MyBagPresenter extends BasePresenter<MyBagView> {

    private final UserService mUserService;

    public MyBagPresenter(MyBagView mView) {
        this.mView = mView;
        mUserService = new UserServiceImpl();
    }

    public void getUserInfo() {
        mUserService.getUserInfo(DatabaseManager.getInstance().getToken()).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                UserInfo info = JSON.parseObject(resultData, UserInfo.class);
                // Sets the id to the logged-in user's id so the cached row is stored under the
                // current user's key.
                info.setId(UserManagner.getUserId());
                // The row is written before the view is notified.
                DatabaseManager.getInstance().insertOrReplaceUser(info);
                mView.getUserInfoResult(info);
            }

            @Override
            public void getFailData(int code, String msg) {
                // On failure the cached row is left as it was.
                mView.getUserInfoFail(code, msg);
            }
        });
    }
}
