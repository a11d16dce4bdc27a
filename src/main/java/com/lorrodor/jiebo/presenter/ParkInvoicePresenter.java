/*
 * Loads one page of invoiceable parking orders for the logged-in user and passes the parsed
 * InvoiceResp to the ParkInvoiceView. Without a login it reports code -2000 through getLoginFail
 * and sends nothing. Server failures go to getInvoiceOrderFail instead, so the view has two
 * separate failure callbacks to handle.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.data.protocol.InvoiceResp;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ParkInvoiceView;
import com.lorrodor.jiebo.service.InvoiceService;
import com.lorrodor.jiebo.service.impl.InvoiceServiceImpl;

import retrofit2.Call;

public class ParkInvoicePresenter extends BasePresenter<ParkInvoiceView> {
    private InvoiceService invoiceService;

    public ParkInvoicePresenter(ParkInvoiceView mView) {
        this.mView = mView;
        invoiceService = new InvoiceServiceImpl();
    }

    public void getInvoiceOrder(int pageNum, int page, int showcount) {
        if (!UserManagner.isLogin()) {
            mView.getLoginFail(-2000, "未登录");
            return;
        }
        // pageNum, page and showcount are forwarded unchanged, after the token and in this order,
        // to InvoiceService.getInvoiceOrder.
        Call call = invoiceService.getInvoiceOrder(DatabaseManager.getInstance().getToken(), pageNum, page, showcount);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The whole data string becomes one InvoiceResp.
                InvoiceResp result = JSON.parseObject(data, InvoiceResp.class);
                mView.getInvoiceOrderSucceed(result);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getInvoiceOrderFail(code, msg);
            }
        });
    }
}
