/*
 * Reports the completion of an integral task to the server, with the stored token and a task
 * number. It then calls finshSucceed or finshFail on InvateShareView.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.InvateShareView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class InvateSharePresenter extends BasePresenter<InvateShareView> {
    private final UserService USERSERVICE;
    public InvateSharePresenter(InvateShareView mView) {

        this.mView=mView;
        USERSERVICE=new UserServiceImpl();
    }

    public void makeSucceed(int i) {
        // i goes to integralTask unchanged. On failure the code and message are dropped, so the
        // view learns only that the call failed.
        USERSERVICE.integralTask(DatabaseManager.getInstance().getToken(),i).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {

                mView.finshSucceed();
            }

            @Override
            public void getFailData(int code, String message) {

                mView.finshFail();
            }
        });
    }
}
