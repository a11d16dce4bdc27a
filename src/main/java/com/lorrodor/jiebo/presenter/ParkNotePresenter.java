/*
 * Serves a parking-record detail screen. getDetail fetches one record by order number and type and
 * passes the parsed ParkNoteDetailBean to the view. error submits a report for a scheme id with an
 * int code. getDetail requires a login and reports -2000 otherwise, while error sends its request
 * without that check.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.ParkNoteDetailBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ParkNoteDetailView;
import com.lorrodor.jiebo.service.OrderService;
import com.lorrodor.jiebo.service.impl.OrderServiceImpl;

import retrofit2.Call;

public class ParkNotePresenter extends BasePresenter<ParkNoteDetailView> {
    private final OrderService mOrderService;

    public ParkNotePresenter(ParkNoteDetailView mView) {
        this.mView = mView;
        mOrderService = new OrderServiceImpl();
    }

    public void getDetail(String orderNum, int TYPE) {
        if (!UserManagner.isLogin()) {
            mView.getParkDetailFail(-2000, "未登录");
            return;
        }
        // The token goes first, then orderNum and TYPE, matching OrderService.parkingDetail.
        Call<String> call = mOrderService.parkingDetail(DatabaseManager.getInstance().getToken(), orderNum, TYPE);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                ParkNoteDetailBean params =JSON.parseObject(data, ParkNoteDetailBean.class);
                mView.getParkDetailSucceed(params);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getParkDetailFail(code, msg);

            }
        });

    }

    public void error(String schemeId,int code) {
        // The fourth argument is always an empty string; only schemeId and code vary between
        // calls.
        Call<String> call = mOrderService.orderError(DatabaseManager.getInstance().getToken(),schemeId,code,"");
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.submitSucceed(data);
            }

            // This code parameter shadows the outer one and holds the server's error code.
            @Override
            public void getFailData(int code, String msg) {
                // Only the message reaches the view; the error code is dropped.
                mView.submitFail(msg);

            }
        });

    }
}
