package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface OffService {

    /**
     * state is an int flag chosen by the caller.
     */
    Call<String> offAccount(
            String token,
            int state
    );
}
