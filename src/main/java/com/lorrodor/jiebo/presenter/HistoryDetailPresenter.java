/*
 * Loads one invoice's detail by ID for the logged-in user and gives it to HistoryDetailView as a
 * HistoryDetailBean. A logged-out user is reported through getLoginFail, which is separate from
 * the request failure path InvoiceDetailFail, so the view can tell the two cases apart.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.HistoryDetailBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.HistoryDetailView;
import com.lorrodor.jiebo.service.InvoiceService;
import com.lorrodor.jiebo.service.impl.InvoiceServiceImpl;

public class HistoryDetailPresenter extends BasePresenter<HistoryDetailView> {
    private InvoiceService invoiceService;

    public HistoryDetailPresenter(HistoryDetailView mView) {
        this.mView=mView;
        invoiceService = new InvoiceServiceImpl();


    }

    public void InvoiceDetail(String invoiceID) {
        // When no user is logged in, getLoginFail gets code -2000 and a not-logged-in message, and
        // no request is sent.
        if(!UserManagner.isLogin()){
            mView.getLoginFail(-2000,"未登录");
            return;
        }
        invoiceService.InvoiceDetail(DatabaseManager.getInstance().getToken(),invoiceID).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The TypeReference gives fastjson the target type. For a plain class like this it
                // gives the same result as passing the class directly.
                HistoryDetailBean bean = JSON.parseObject(data, new TypeReference<HistoryDetailBean>() {});
                mView.InvoiceDetailSucceed(bean);
            }

            @Override
            public void getFailData(int code, String message) {
                // Server failures keep both their code and their message.
                mView.InvoiceDetailFail(code,message);
            }
        });
    }
}
