package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * CreateInvoice takes orderId as one String, and its invoiceType, headerType and type are ints
 * among the Strings. getInvoiceOrder takes type as an int, beside pageIndex and pageSize.
 */
public interface InvoiceService {

    /*获取我的发票列表*/
    Call<String> myInvoice(
            String token,
            int type
    );

    /*创建开票*/
    Call<String> CreateInvoice(
            String token,
            int invoiceType,
            String userName,
            String userPhone,
            String provinceCityRegion,
            String address,
            String email,
            int headerType,
            String header,
            String taxNumber,
            int type,
            String remarks,
            String orderId
    );

    /*发票详情*/
    Call<String> InvoiceDetail(
            String token,
            String invoiceId
    );
    /*分页获取单位下的发票订单信息*/
    Call<String> getInvoiceOrder(
            String token,
            int type,
            int pageIndex,
            int pageSize
    );
}
