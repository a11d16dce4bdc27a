/*
 * Home-screen endpoints: paged messages, nearby info by coordinates, a car park's coupons and
 * claiming one, the presence order, sign-in and a lock call. All seven take the token header and
 * return raw String bodies.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface HomeApi {

    @GET("api/Home/GetMyMsg")
    Call<String> getMsg(@Header("Authorization") String token,
                                @Query("type") int type,
                                @Query("pageIndex") int pageIndex,
                        @Query("pageSize") int pageSize);

    /**
     * lng, lat and distance are doubles written with Java's default number formatting, e.g. 116.4
     * goes out as lng=116.4; type is always sent.
     */
    @GET("api/Home/Info?")
    Call<String> getHomeInfo(@Header("Authorization") String token,
                        @Query("lng") double lng,
                        @Query("lat") double lat,
                        @Query("distance") double distance,
                        @Query("type") int type);

    @GET("api/Home/GetParkingCoupon?")
    Call<String> getCouponListByPark(@Header("Authorization") String token,
                             @Query("parkid") String parkid);

    /**
     * Claiming needs both ids; parkid uses the same query name as getCouponListByPark.
     */
    @GET("api/Home/UserReceiveCoupon?")
    Call<String> userReceiveCoupon(@Header("Authorization") String token,
                             @Query("syscouponid") String syscouponid,@Query("parkid") String parkid);

    @GET("api/Home/GetPresenceOrder")
    Call<String> getPresenceOrder(@Header("Authorization") String token);

    @GET("api/Home/UserSign")
    Call<String> userSign(@Header("Authorization") String token);

    @GET("api/Home/UserGetLock")
    Call<String> userGetLock(@Header("Authorization") String token);
}
