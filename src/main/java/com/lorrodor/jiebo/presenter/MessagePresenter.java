/*
 * Loads one page of the user's messages of a given type and passes the parsed result to
 * MessageView, or the failure code and message.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.MsgResp;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MessageView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;

public class MessagePresenter extends BasePresenter<MessageView> {


    /**
     * Created once in the constructor and reused by every getMsg call.
     */
    private final HomeService mHomeService;

    public MessagePresenter(MessageView mView) {
        this.mView = mView;
        mHomeService = new HomeServiceImpl();
    }

    /**
     * type is final so the anonymous callback can still read it when the reply arrives. page and
     * pageSize go to the server as given.
     */
    public void getMsg( final int type, int page, int pageSize) {
        // When not logged in, no request is made and the view gets code -2000 with the
        // not-logged-in message.
        if (!UserManagner.isLogin()) {
            mView.getMsgFail(-2000, "未登录");
            return;
        }

        mHomeService.getMsg(DatabaseManager.getInstance().getToken(), type, page, pageSize).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                // A reply for type 1 is parsed as a MsgResp and handed to the view.
                if (type == 1) {
                    MsgResp msgResp = JSON.parseObject(resultData, MsgResp.class);
                    mView.getMsgSucceed(msgResp);
                } else {

                }
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getMsgFail(code, msg);
            }
        });
    }
}
