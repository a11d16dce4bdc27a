/*
 * Fetches a page of the user's coupons filtered by status and passes the parsed MyCouponResp to
 * MyCouponView. The request is skipped when nobody is logged in.
 */
package com.lorrodor.jiebo.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.baselibrary.presenter.view.BaseView;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.MyCouponResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.MyCouponView;
import com.lorrodor.jiebo.service.impl.UserServiceImpl;

public class MyCouponPresenter extends BasePresenter<MyCouponView> {
    public MyCouponPresenter(BaseView view) {
        // The view passed in must be a MyCouponView. Any other BaseView makes this cast throw
        // ClassCastException at construction.
        mView = (MyCouponView) view;
    }

    public void getMyCoupon(int status, int page, int pageSize) {

        if (!UserManagner.isLogin()) {
            // No request is sent in this case. The view gets code -2000 and the not-logged-in
            // message.
            mView.getMyCouponFail(-2000, "未登录");
            return;
        }
        // A new service is made for each call. status, page and pageSize are sent to the server
        // unchanged along with the stored token.
        UserServiceImpl service = new UserServiceImpl();
        service.myCoupon(DatabaseManager.getInstance().getToken(), status, page, pageSize).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String resultData) {
                Log.e("tzndata",resultData);
                MyCouponResp couponResp = JSON.parseObject(resultData, MyCouponResp.class);
                mView.getMyCouponSucceed(couponResp);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getMyCouponFail(code, msg);
            }
        });
    }
}
