/*
 * Updates the user's sex or birthday. Each method checks login, sends the new value with the
 * token, and on success writes the same value into the locally stored UserInfo before telling the
 * view. Both methods report through a result callback that takes a success flag and a message, so
 * the view tells success from failure by the boolean. The constructor casts the given BaseView to
 * FillUserInfoView.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.database.UserInfo;
import com.lorrodor.jiebo.presenter.view.FillUserInfoView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class FillUserInfoPresenter extends BasePresenter<FillUserInfoView> {


    public FillUserInfoPresenter(BaseView iView) {

        mView = (FillUserInfoView) iView;
    }

    public void updateSex(int sex1) {
        // The value is copied into a final local so the anonymous callback can read it when the
        // response arrives.
        final int sex=sex1;
        UserService userService = new UserServiceImpl();
        // When no user is logged in, the view gets false and a not-logged-in message, and nothing
        // is sent.
        if (!UserManagner.isLogin()) {
            mView.updateSexResult(false, "未登录");

            return;
        }
        userService.updateSex(DatabaseManager.getInstance().getToken(), sex).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The local record is updated only after the server accepts the value. The
                // server's payload string is passed on as the message. The user's row must exist,
                // because it is used without a null check.
                UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                userInfo.setSex(sex);

                DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
                mView.updateSexResult(true, data);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.updateSexResult(false, message);
            }
        });


    }

    public void updateBirthDay( String birthday1) {
        // Made final for the same reason as sex in updateSex: the callback below reads it.
        final String birthday=birthday1;
        if (!UserManagner.isLogin()) {
            mView.updateBirthdayResult(false, "未登录");

            return;
        }

        // The service object is created only after the login check passes, so nothing is built for
        // a logged-out user.
        UserService userService = new UserServiceImpl();
        userService.updateBirthday(DatabaseManager.getInstance().getToken(), birthday).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The local record is changed only after success. The birthday string is stored
                // exactly as it was sent to the server.
                UserInfo userInfo = DatabaseManager.getInstance().getUserById(UserManagner.getUserId());
                userInfo.setBirthday(birthday);

                DatabaseManager.getInstance().insertOrReplaceUser(userInfo);
                mView.updateBirthdayResult(true, data);

            }

            @Override
            public void getFailData(int code, String message) {
                mView.updateBirthdayResult(false, message);

            }
        });

    }
}
