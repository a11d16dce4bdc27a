/*
 * Changes the logged-in user's nickname on the server. Once the server accepts it, the same
 * nickname is written into the locally stored UserInfo so the local record matches. The view
 * passed to the constructor must be a ChangeNickView, because it is cast to that type.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.ChangeNickView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class ChangeNickPresenter extends BasePresenter<ChangeNickView> {

    UserService userService=null;
    public  ChangeNickPresenter(BaseView iView) {

        userService=new UserServiceImpl();
        // Throws ClassCastException if a different kind of BaseView is passed.
        mView=(ChangeNickView)iView;
    }

    /**
     * nickName is final so the anonymous callback can still read it after the request returns.
     */
    public void changeNickName(final String nickName) {
        if (!UserManagner.isLogin()){
            mView.changeNickResultFail(-2000,"未登录");
            return;
        }
        userService.updateForName(DatabaseManager.getInstance().getToken(),nickName).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The local record changes only after the server succeeds, so a failed request
                // leaves the stored nickname as it was. A row for the current user id must exist,
                // because the result is used without a null check.
                UserInfo userInfo=DatabaseManager.getInstance().getUserById( UserManagner.getUserId());
                userInfo.setNickName(nickName);
                DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
                mView.changeNickResultSucceed();

            }

            @Override
            public void getFailData(int code, String message) {
                mView.changeNickResultFail(code, message);
            }
        });
    }
}
