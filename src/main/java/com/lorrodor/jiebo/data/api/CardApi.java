/*
 * Card endpoints: coupons for a card and month count, creating first-time or renewal card orders,
 * and listing the user's cards and car parks open for cards. All six calls send the token in the
 * Authorization header and return the body as a String.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardApi {


    @GET("api/Card/GetCouponByMonth?")
    Call<String> getCouponByMonth(@Header("Authorization") String token,
                                  @Query("cardid") String cardid,@Query("month") int month );

    /**
     * Month is an int and always sent; a null CouponID is left out of the form entirely.
     */
    @FormUrlEncoded
    @POST("api/Card/CreateCardOrder")
    Call<String> createCardOrder(@Header("Authorization") String token,
                                   @Field("CardID") String cardid,@Field("Month") int month,
                                 @Field("CouponID") String couponId );

    /**
     * Takes the same fields as createCardOrder but posts to the renewal path.
     */
    @FormUrlEncoded
    @POST("api/Card/RenewCreateCardOrder")//再次开通
    Call<String> renewCreateCardOrder(@Header("Authorization") String token,
                                 @Field("CardID") String cardid,@Field("Month") int month,
                                 @Field("CouponID") String couponId );

    @GET("api/Card/MyCard")
    Call<String> getMyCard(@Header("Authorization") String token);

    @GET("api/Card/GetOpenCardParking")
    Call<String> getOpenCarPark(@Header("Authorization") String token);


    @GET("api/Card/GetMyCardByCarID")
    Call<String> getMyCardByCarID(@Header("Authorization") String token,@Query("carid") String carid);
}
