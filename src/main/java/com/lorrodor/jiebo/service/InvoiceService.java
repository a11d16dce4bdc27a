package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * CreateInvoice takes orderIds as one String, so several ids travel in a single value, and amount
 * is a String, not a number. getInvoiceOrder takes parkId as an int, unlike the String park ids
 * elsewhere.
 */
public interface InvoiceService {

    /*获取我的发票列表*/
    Call<String> myInvoice(
            String token,
            int page
    );

    /*创建开票*/
    Call<String> CreateInvoice(
            String token,
            int invoiceType,
            String title,
            String taxNumber,
            String orderIds,
            String amount,
            String content,
            int receiverType,
            String receiverName,
            String receiverPhone,
            int contentType,
            String receiverAddress,
            String remark
    );

    /*发票详情*/
    Call<String> InvoiceDetail(
            String token,
            String InvoiceId
    );
    /*分页获取单位下的发票订单信息*/
    Call<String> getInvoiceOrder(
            String token,
            int page,
            int pageSize,
            int parkId
    );
}
