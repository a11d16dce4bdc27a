/*
 * Requests a code by phone or by token, and checks an int code against a phone.
 */
package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface VerifyCodeService {



    Call<String> getCode(
            String phone
    );

    Call<String> getCodeWithToken(
            String token
    );

    Call<String> verifyCode(
            String phone,
            int code
    );

}
