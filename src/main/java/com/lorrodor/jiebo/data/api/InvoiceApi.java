/*
 * Invoice endpoints: creating an invoice from a form, listing the user's invoices and invoiceable
 * orders, and fetching one invoice's details. Each call carries the Authorization header, though
 * two methods name that parameter invoice rather than token.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface InvoiceApi {

    /**
     * Twelve form fields follow the header; the int fields InvoiceType, HeaderType and Type are
     * always sent, while a null String field such as Remarks is omitted.
     */
    @FormUrlEncoded
    @POST("api/Invoice/CreateInvoice")
    Call<String> createInvoice(@Header("Authorization") String invoice,
                             @Field("InvoiceType") int invoiceType,@Field("UserName") String userName,
                               @Field("UserPhone") String userPhone,@Field("ProvinceCityRegion") String region,
                               @Field("Address") String detailAddr,@Field("Email") String email,
                               @Field("HeaderType") int headType,@Field("Header") String headNmae,
                               @Field("TaxNumber") String taxNumber,@Field("Type") int type,
                               @Field("Remarks") String remark,@Field("OrderID") String orderId);



    @GET("api/Invoice/MyInvoice")
    Call<String> myInvoice(@Header("Authorization") String invoice,@Query("type") int type);


    /**
     * Paged like the other list calls: pageIndex and pageSize go straight into the query.
     */
    @GET("api/Invoice/GetInvoiceOrder")
    Call<String> getInvoiceOrder(@Header("Authorization") String token,
                                 @Query("type") int type,
                                 @Query("pageIndex") int pageindex,
                                 @Query("pageSize") int pagesize);

    @GET("api/Invoice/InvoiceDetail")
    Call<String> invoiceDetail(@Header("Authorization") String token,
                                 @Query("invoiceId") String invoiceId);
}
