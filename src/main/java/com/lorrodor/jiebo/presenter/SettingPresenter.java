/*
 * Toggles two settings on the server and reports a task to it, each request carrying the session
 * token read from DatabaseManager at call time. The two toggles send nothing while logged out and
 * report that through the same fail callback a server error uses, so the view handles one failure
 * path each. makeSucceed sends its request regardless of login state and tells the view nothing on
 * either outcome.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.SettingView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

import retrofit2.Call;

public class SettingPresenter extends BasePresenter<SettingView> {
    private final UserService mUserService;

    public SettingPresenter(SettingView v) {
        mView = v;
        mUserService = new UserServiceImpl();
    }

    public void changeMessageStatus() {
        // Checked before the request, so no call goes out without a session. The view receives the
        // fixed not-logged-in text through the same callback that carries a server failure's
        // result text.
        if (!UserManagner.isLogin()) {
            mView.changeMessageFail("未登录");
            return;
        }
        Call<String> call = mUserService.openMsg(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.changeMessageSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.changeMessageFail(result);
            }
        });
    }

    public void changeChatStatus() {
        // Same login guard as changeMessageStatus, reported through changeChatFail instead.
        if (!UserManagner.isLogin()) {
            mView.changeChatFail("未登录");
            return;
        }
        Call<String> call = mUserService.openSms(DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
                mView.changeChatSucceed();
            }

            @Override
            public void getFailData(int status, String result) {
                mView.changeChatFail(result);
            }
        });
    }

    public void makeSucceed() {
        // The task number 2 is sent as is. Success and failure bodies are both ignored, and no
        // login check runs before the request.
        Call<String> call = mUserService.integralTask(DatabaseManager.getInstance().getToken(), 2);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String bodyObj) {
            }

            @Override
            public void getFailData(int status, String result) {

            }
        });
    }
}
