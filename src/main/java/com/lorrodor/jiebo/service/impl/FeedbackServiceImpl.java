package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.FeedbackRepository;
import com.lorrodor.jiebo.service.FeedbackService;

import retrofit2.Call;

/**
 * Forwards token, type and content unchanged; no length or empty check happens here.
 */
public class FeedbackServiceImpl implements FeedbackService {

    private final FeedbackRepository mFeedbackRepository = new FeedbackRepository();

    @Override
    public Call<String> add(String token ,String type ,String content ) {
        return mFeedbackRepository.add(token,type,content);
    }

}
