/*
 * Requests the locks for the logged-in user with the stored token. It passes the parsed LockBean
 * list, or the failure code and message, to LockLIstView. Unlike most presenters here, the failure
 * path keeps the server's code for the view.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.LockBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.LockLIstView;
import com.lorrodor.jiebo.service.HomeService;
import com.lorrodor.jiebo.service.impl.HomeServiceImpl;

import java.util.List;

import retrofit2.Call;

public class LockLIstPresenter extends BasePresenter<LockLIstView> {

    private final HomeService mHomeService;

    public LockLIstPresenter(LockLIstView view) {
        mView = view;
        mHomeService = new HomeServiceImpl();
    }

    public void getLockList() {
        Call<String> call = mHomeService.userGetLock(
                DatabaseManager.getInstance().getToken());
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // Parsed as a JSON array of LockBean; the list goes to the view as is, with no
                // filtering or ordering.
                List<LockBean> list = JSON.parseArray(data, LockBean.class);
                mView.getLockListSucceed(list);
            }

            @Override
            public void getFailData(int code, String message) {
                mView.getLockListFail(code, message);
            }
        });
    }
}
