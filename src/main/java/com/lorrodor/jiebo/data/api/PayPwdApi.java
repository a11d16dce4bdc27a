package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface PayPwdApi {

    @GET("api/PayPwd/SetPwd")
    Call<String> setPwd(@Header("Authorization") String token,@Query("pwd") String pwd);

    @GET("api/PayPwd/ForgetPwdByPhone")
    Call<String> forgetPwdByPhone(@Header("Authorization") String token,
                                  @Query("code") int code,@Query("newPwd") String newPwd);


    @GET("api/PayPwd/SendCode")
    Call<String> sendCode(@Header("Authorization") String token);


    @GET("api/PayPwd/CheckPwd")
    Call<String> checkPwd(@Header("Authorization") String token,@Query("pwd") String pwd);

    @GET("api/PayPwd/ForgetPwdByRemember")
    Call<String> forgetPwdByRemember(@Header("Authorization") String token,
                                     @Query("oldPwd") String oldPwd, @Query("newPwd") String newPwd);
}
