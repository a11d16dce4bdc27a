package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface FeedbackService {

    /**
     * The type value is sent as its own string, separate from content.
     */
    Call<String> add(
            String token,
            String type,
            String content
    );

}
