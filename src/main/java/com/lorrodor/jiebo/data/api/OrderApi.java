/*
 * Order and payment endpoints: pricing a parking order, an integral recharge call, a post-payment
 * processing call, listing and detailing parking orders, reporting an order error, creating
 * appointment and balance orders, a unified order call carrying the pay password, and coupon
 * lookups. Every method takes the token header and returns the body as a String for the caller to
 * parse.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderApi {

    /**
     * couponID may be null, in which case Retrofit leaves it out of the query and only orderID is
     * sent.
     */
    @GET("api/Order/ParkOrderToPrice") //停车缴费
    Call<String> parkOrderToPrice(@Header("Authorization") String token,
                                  @Query("orderID") String orderID,
                                  @Query("couponID") String couponID);

    /**
     * username and pwd are query parameters, so they are part of the request URL rather than a
     * form body.
     */
    @GET("api/Order/IntegralRechargeBalance")
    Call<String> integralRechargeBalance(@Header("Authorization") String token,
                                  @Query("orderNo") String orderNo,
                                  @Query("username") String username,
                                         @Query("pwd") String pwd);

    /**
     * price is a double rendered with Java's default formatting, e.g. 12.5 becomes price=12.5;
     * type is always sent.
     */
    @GET("api/Order/ProcessAfterPaied")
    Call<String> weiPay(@Header("Authorization") String token,
                        @Query("orderNo") String orderNo,
                        @Query("price") double price,
                        @Query("type") int type);

    /**
     * status, pageIndex and pageSize are primitives, so every request carries all three.
     */
    @GET("api/Order/MyParkingList?")
    Call<String> myParkingList(@Header("Authorization") String token,
                            @Query("status") int status,
                            @Query("pageIndex") int pageIndex,
                               @Query("pageSize") int pageSize);

    @GET("api/Order/ParkingDetail")
    Call<String> parkingDetail(@Header("Authorization") String token,
                                  @Query("orderID") String orderID,
                               @Query("type") int type);

    @GET("api/Order/ParkGetCoupon")
    Call<String> parkGetCoupon(@Header("Authorization") String token,
                               @Query("orderid") String orderid);

    /**
     * The parameter err fills the form field Type; the annotation string, not the Java name,
     * decides the field name.
     */
    @FormUrlEncoded
    @POST("api/Order/OrderError")
    Call<String> orderError(@Header("Authorization") String token,
                            @Field("OrderNo") String orderno,
                            @Field("Type") int err,
                            @Field("Content") String content);


    /**
     * ArriveTime is a preformatted String, so the caller owns its format; a null Remarks or
     * CouponID is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/Order/CreateAppointmentOrder")
    Call<String> createAppointmentOrder(@Header("Authorization") String token,
                             @Field("ParkID") String parkID,
                                        @Field("ArriveTime") String arriveTime,
                                        @Field("LicensePlate") String licensePlate,
                                        @Field("Phone") String phone,
                             @Field("Remarks") String remarks,@Field("CouponID") String couponID);

    /**
     * Price is sent as a form double, e.g. 50.0 goes out as Price=50.0.
     */
    @FormUrlEncoded
    @POST("api/Order/CreateBalanceOrder")
    Call<String> createBalanceOrder(@Header("Authorization") String token,
                                    @Field("Price") double price,@Field("CouponID") String couponID);

    /**
     * Field names here are lower-case (orderNo, type, paypwd), unlike the capitalised fields of
     * the other POSTs in this interface; they must match the server exactly.
     */
    @FormUrlEncoded
    @POST("api/Order/UnifiedOrder")
    Call<String> markerOrder(@Header("Authorization") String token,
                             @Field("orderNo") String orderNo,
                             @Field("type") int type,@Field("paypwd") String paypwd);

    @GET("api/Order/BalaceGetCoupon")
    Call<String> balaceGetCoupon(@Header("Authorization") String token,@Query("price") double price);

    /**
     * Posted as a form rather than a query, with the same ParkID and ArriveTime names as
     * createAppointmentOrder.
     */
    @FormUrlEncoded
    @POST("api/Order/AppointmentGetCoupon")
    Call<String> appointmentGetCoupon(@Header("Authorization") String token,
                                      @Field("ParkID") String parkid,@Field("ArriveTime") String arrivetime);


}
