/*
 * Verification-code endpoints: sending a code to a phone, sending one by token alone, and checking
 * a phone and int code pair. Only getCodeWithToken sends the Authorization header.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface VerifyCodeApi {
    @GET("api/VerifyCode/Send?")
    Call<String> getCode(@Query("phone") String phone);

    @GET("api/VerifyCode/SendCode?")
    Call<String> getCodeWithToken(@Header("Authorization") String Authorization);

    @GET("api/VerifyCode/Verify?")
    Call<String> verifyCode(@Query("phone") String phone, @Query("code") int code);


}
