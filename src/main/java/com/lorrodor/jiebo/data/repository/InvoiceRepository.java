package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.InvoiceApi;

import retrofit2.Call;

public class InvoiceRepository {


    public Call<String> getInvoiceOrder(String uid, int page, int pagesize, int searchtype) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).getInvoiceOrder(uid, page, pagesize, searchtype);
    }

    public Call<String> createInvoice(String Uid, int UserId, String Title, String TaxNumber, String BankName, String AccountNum, String registratnAddress, int type, String Email, String ContactTel, int OrderType, String OrderNum, String Remark) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).createInvoice(Uid, UserId, Title, TaxNumber, BankName, AccountNum, registratnAddress, type, Email, ContactTel, OrderType, OrderNum, Remark);
    }

    public Call<String> myInvoice(String Uid, int type) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).myInvoice(Uid, type);
    }

    public Call<String> invoiceDetail(String Uid, String invoiceId) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).invoiceDetail(Uid, invoiceId);
    }

}
