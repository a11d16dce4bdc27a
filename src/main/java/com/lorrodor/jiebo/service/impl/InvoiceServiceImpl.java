/*
 * Forwards invoice requests to one InvoiceRepository and returns its Call<String>. The capitalised
 * interface methods CreateInvoice and InvoiceDetail reach the lowercase repository methods
 * createInvoice and invoiceDetail.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.InvoiceRepository;
import com.lorrodor.jiebo.service.InvoiceService;

import retrofit2.Call;

public class InvoiceServiceImpl implements InvoiceService {

    private final InvoiceRepository mInvoiceRepository = new InvoiceRepository();


    @Override
    public Call<String> getInvoiceOrder(String token, int type, int pageIndex, int pageSize) {
        return mInvoiceRepository.getInvoiceOrder(token,type,pageIndex,pageSize);
    }

    /**
     * All thirteen arguments are passed by position in the order received, from token through
     * orderId. Several neighbours share a type (String or int), so a slip in their order would not
     * be caught by the compiler.
     */
    @Override
    public Call<String> CreateInvoice(String token, int invoiceType, String userName, String userPhone, String provinceCityRegion, String address, String email, int headerType, String header, String taxNumber, int type, String remarks, String orderId) {

        return mInvoiceRepository.createInvoice(token,invoiceType,userName,userPhone,
                         provinceCityRegion,address,email,headerType,header,
                    taxNumber,type,remarks,orderId);
    }

    @Override
    public Call<String> myInvoice(String token, int type) {
        return  mInvoiceRepository.myInvoice(token,type);
    }

    @Override
    public Call<String> InvoiceDetail(String token, String invoiceId) {
        return  mInvoiceRepository.invoiceDetail(token,invoiceId);
    }
}
