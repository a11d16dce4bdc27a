/*
 * Requests and checks verification codes through VerifyCodeRepository, building a new repository
 * on each call. getCode is keyed by phone and getCodeWithToken by token, while verifyCode pairs a
 * phone with an int code.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.VerifyCodeRepository;
import com.lorrodor.jiebo.service.VerifyCodeService;

import retrofit2.Call;

public class VerifyCodeServiceImpl implements VerifyCodeService {

    private final VerifyCodeRepository mVerifyCodeRepository = new VerifyCodeRepository();

    @Override
    public Call<String> getCode(String phone) {
        return new VerifyCodeRepository().getCode(phone);
    }

    @Override
    public Call<String> getCodeWithToken(String token) {

        return new VerifyCodeRepository().getCodeWithToken(token);
    }

    @Override
    public Call<String> verifyCode(String phone, int code) {
        return new VerifyCodeRepository().verifyCode(phone,code);
    }
}
