/*
 * Passes invoice requests straight through to InvoiceApi and returns each unexecuted Call<String>;
 * every method takes the token first.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.InvoiceApi;

import retrofit2.Call;

public class InvoiceRepository {


    public Call<String> getInvoiceOrder(String token, int type, int pageIndex, int pageSize) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).getInvoiceOrder(token, type, pageIndex, pageSize);
    }

    /**
     * Forwards thirteen arguments by position, with the ints invoiceType, headerType and type
     * mixed among Strings. Swapping two adjacent String arguments still compiles and sends the
     * values in the wrong fields.
     */
    public Call<String> createInvoice(String token, int invoiceType, String userName, String userPhone, String provinceCityRegion, String address, String email, int headerType, String header, String taxNumber, int type, String remarks, String orderId) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).createInvoice(token, invoiceType, userName, userPhone, provinceCityRegion, address, email, headerType, header, taxNumber, type, remarks, orderId);
    }

    public Call<String> myInvoice(String token, int type) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).myInvoice(token, type);
    }

    public Call<String> invoiceDetail(String token, String invoiceId) {
        return RetrofitFactory.getInstance().create(InvoiceApi.class).invoiceDetail(token, invoiceId);
    }

}
