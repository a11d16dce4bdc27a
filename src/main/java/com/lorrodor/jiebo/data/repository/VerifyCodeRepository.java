/*
 * Builds Retrofit calls for verification codes the same way UserRepository does, returning each
 * Call<String> unexecuted; getCode is keyed by phone, getCodeWithToken by session token.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.VerifyCodeApi;

import retrofit2.Call;

public class VerifyCodeRepository {

    public Call<String> getCode(String phone) {
        return RetrofitFactory.getInstance().create(VerifyCodeApi.class).getCode(phone);
    }

    public Call<String> getCodeWithToken(String token) {
        return RetrofitFactory.getInstance().create(VerifyCodeApi.class).getCodeWithToken(token);
    }

    public Call<String> verifyCode(String phone, int code) {
        return RetrofitFactory.getInstance().create(VerifyCodeApi.class).verifyCode(phone, code);
    }
}
