package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.InvoiceRepository;
import com.lorrodor.jiebo.service.InvoiceService;

import retrofit2.Call;

public class InvoiceServiceImpl implements InvoiceService {

    private final InvoiceRepository mInvoiceRepository = new InvoiceRepository();


    @Override
    public Call<String> getInvoiceOrder(String token, int orderStatus, int page, int pageSize) {
        return mInvoiceRepository.getInvoiceOrder(token,orderStatus,page,pageSize);
    }

    /**
     * Thirteen positional arguments go to createInvoice in the same order; ints and strings sit
     * side by side, so a swap compiles silently.
     */
    @Override
    public Call<String> CreateInvoice(String token, int bindInvoice, String bindInvoiceName, String bindCompanyInvoiceCode, String bindCompanyBank, String bindCompanyBankAcc, String bindCompanyAddressDetail, int bindInvoiceType, String receiveAddressPhone, String receiveAddress, int takeCase, String remark, String orderCodes) {

        return mInvoiceRepository.createInvoice(token,bindInvoice,bindInvoiceName,bindCompanyInvoiceCode,
                         bindCompanyBank,bindCompanyBankAcc,bindCompanyAddressDetail,bindInvoiceType,receiveAddressPhone,
                    receiveAddress,takeCase,remark,orderCodes);
    }

    @Override
    public Call<String> myInvoice(String token, int page) {
        return  mInvoiceRepository.myInvoice(token,page);
    }

    /**
     * The capitalised interface name maps to the repository's lowercase invoiceDetail; only the
     * names differ.
     */
    @Override
    public Call<String> InvoiceDetail(String token, String orderId) {
        return  mInvoiceRepository.invoiceDetail(token,orderId);
    }
}
