/*
 * Requests one page of the user's fund records through getMyFounds. It hands the parsed
 * MonthCardPayResp to MonthCardPayDetailView, or only the failure message.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.MonthCardPayResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MonthCardPayDetailView;
import com.lorrodor.jiebo.service.UserService;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class MonthDayPayDetailPresenter extends BasePresenter<MonthCardPayDetailView> {


    /**
     * Created once in the constructor and reused for every page request.
     */
    private final UserService userService;

    public MonthDayPayDetailPresenter(MonthCardPayDetailView mView) {
        this.mView = mView;
        userService = new UserServiceImpl();
    }

    public void getDetail(int pagen, int size) {
        // pagen and size are the paging arguments. The constant 1 is sent ahead of them on every
        // call.
        userService.getMyFounds(DatabaseManager.getInstance().getToken(), 1, pagen, size).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                MonthCardPayResp monthCardPayResp = JSON.parseObject(resultData, MonthCardPayResp.class);

                mView.getDetailSucceed(monthCardPayResp);
            }

            @Override
            public void getFailData(int code, String msg) {
                    // Only the message reaches the view. The failure code is not passed on.
                    mView.getDetailFail(msg);
            }
        });
    }
}
