package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.OffAccountRepository;
import com.lorrodor.jiebo.service.OffService;

import retrofit2.Call;

public class OffServiceImpl implements OffService {

    private final OffAccountRepository offAccountRepository = new OffAccountRepository();

    /**
     * Builds a fresh repository per call; token and code pass through unchanged with no
     * validation.
     */
    @Override
    public Call<String> offAccount(String token,int code) {
        return new  OffAccountRepository().offAccount(token,code);
    }
}
