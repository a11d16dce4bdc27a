package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.OtherRepository;
import com.lorrodor.jiebo.service.OtherService;

import retrofit2.Call;

public class OtherServiceImpl implements OtherService {

    private final OtherRepository mOtherRepository = new OtherRepository();

    /**
     * A new OtherRepository is built per call; the url passes through unchanged.
     */
    @Override
    public Call<String> weChatSign(String url) {
        return new OtherRepository().weChatSign(url);
    }
}
