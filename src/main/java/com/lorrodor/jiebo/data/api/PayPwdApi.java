/*
 * Payment-password endpoints: setting a password, checking it, changing it with the old one,
 * sending a code, and resetting by an int code. All five send the token header; the POSTs carry
 * passwords as form fields.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface PayPwdApi {

    @FormUrlEncoded
    @POST("api/PayPwd/SetPwd")
    Call<String> setPwd(@Header("Authorization") String token,@Field("pwd") String pwd);

    /**
     * code is an int, so it is sent as its plain decimal value with no leading zeros.
     */
    @FormUrlEncoded
    @POST("api/PayPwd/ForgetPwdByPhone")
    Call<String> forgetPwdByPhone(@Header("Authorization") String token,
                                  @Field("code") int code,@Field("newPwd") String newPwd);


    @GET("api/PayPwd/SendCode")
    Call<String> sendCode(@Header("Authorization") String token);


    @FormUrlEncoded
    @POST("api/PayPwd/CheckPwd")
    Call<String> checkPwd(@Header("Authorization") String token,@Field("pwd") String pwd);

    @FormUrlEncoded
    @POST("api/PayPwd/ForgetPwdByRemember")
    Call<String> forgetPwdByRemember(@Header("Authorization") String token,
                                     @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd);
}
