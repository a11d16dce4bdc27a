/*
 * Submits a new invoice request for the logged-in user, forwarding all twelve invoice fields after
 * the token to InvoiceService.CreateInvoice. A missing login yields getLoginFail with code -2000
 * and no request. Otherwise the raw response string goes to getSucceed, or the server's code and
 * message go to getFail.
 */
package com.lorrodor.jiebo.presenter;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.presenter.BasePresenter;
import com.lorrodor.jiebo.data.callback.BaseCallBack;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.presenter.view.ParkInvoice_nextView;
import com.lorrodor.jiebo.service.InvoiceService;
import com.lorrodor.jiebo.service.impl.InvoiceServiceImpl;

import retrofit2.Call;

public class ParkInvoice_nextPresenter extends BasePresenter<ParkInvoice_nextView> {
    private InvoiceService invoiceService;

    public ParkInvoice_nextPresenter(ParkInvoice_nextView mView) {
        this.mView = mView;
        invoiceService = new InvoiceServiceImpl();
    }

    /**
     * No field is checked here. The argument order must match CreateInvoice exactly, because most
     * parameters are adjacent Strings and a swap would still compile.
     */
    public void getCreateInvoice(int BillName, String BillTitle, String BillNumber, String BillEmail, String BillTel, String BillAddress, int MaillCategory, String BankName, String BankNumber,int SendCategory,String Consigner,String BiilDetail) {
        if (!UserManagner.isLogin()) {
            mView.getLoginFail(-2000, "未登录");
            return;
        }
        Call call = invoiceService.CreateInvoice(DatabaseManager.getInstance().getToken(), BillName, BillTitle, BillNumber, BillEmail, BillTel, BillAddress, MaillCategory, BankName, BankNumber,SendCategory,Consigner, BiilDetail);
        call.enqueue(new BaseCallBack(mView) {
            @Override
            public void getSucceedData(String data) {
                mView.getSucceed(data);
            }

            @Override
            public void getFailData(int code, String msg) {
                mView.getFail(code, msg);
            }
        });
    }
}
