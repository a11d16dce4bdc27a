/*
 * Requests one page of messages of a given type for the stored token. It hands the view either the
 * parsed NotifyResp or the server's error code and message. No login check is made before sending.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.NotifyResp;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.NotifyView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;

import retrofit2.Call;

public class NotifyPresenter extends BasePresenter<NotifyView> {
    private final HomeService mHomeService;

    public NotifyPresenter(NotifyView mView) {
        this.mView = mView;
        mHomeService = new HomeServiceImpl();
    }

    /**
     * TYPE, PAGE and PAGE_SIZE go straight to HomeService.getMsg in that order, after the token,
     * with no range checks.
     */
    public void getMsg(int TYPE, int PAGE, int PAGE_SIZE) {
        Call call = mHomeService.getMsg(DatabaseManager.getInstance().getToken(), TYPE, PAGE, PAGE_SIZE);
        call.enqueue(new BaseCallBack(mView) {

            @Override
            public void getSucceedData(String data) {
                // The whole data string is parsed into one NotifyResp with fastjson.
                NotifyResp result = JSON.parseObject(data, NotifyResp.class);
                mView.getNotifySucceed(result);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getNotifyFail(code, msg);
            }
        });
    }
}
