/*
 * Loads the logged-in user's invoice history and gives it to InvoiceHistoryView as a list of
 * InvoiceHistoryBean. A logged-out user is sent to getLoginFail first, while request errors go to
 * getMyInvoiceFail instead.
 */
package com.lorrodor.jiebo.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.bean.InvoiceHistoryBean;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.InvoiceHistoryView;
import com.lorrodor.jiebo.service.InvoiceService;
import com.lorrodor.jiebo.service.impl.InvoiceServiceImpl;

import java.util.ArrayList;

public class InvoiceHistoryPrensenter extends BasePresenter<InvoiceHistoryView> {
    private InvoiceService invoiceService;

    public InvoiceHistoryPrensenter(InvoiceHistoryView mView) {

        this.mView=mView;
        invoiceService=new InvoiceServiceImpl();
    }


    public void getMyInvoice() {
        // When no user is logged in, getLoginFail gets code -2000 and a not-logged-in message, and
        // no request is sent.
        if(!UserManagner.isLogin())
        {

            mView.getLoginFail(-2000,"未登录");
            return;
        }
        // The token is read when the method runs, and -1 is passed unchanged as myInvoice's second
        // argument.
        invoiceService.myInvoice(DatabaseManager.getInstance().getToken(),-1).enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                // The TypeReference keeps the generic element type, so fastjson builds
                // InvoiceHistoryBean items. Passing ArrayList.class alone would leave the elements
                // as plain JSON objects.
                ArrayList<InvoiceHistoryBean> list= JSON.parseObject(data,new TypeReference<ArrayList<InvoiceHistoryBean>>(){});
                mView.getMyInvoiceSucceed(list);
            }

            @Override
            public void getFailData(int code, String message) {

                mView.getMyInvoiceFail(code,message);
            }
        });
    }
}
