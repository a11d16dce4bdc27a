package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface OffService {

    /**
     * code is an int chosen by the caller.
     */
    Call<String> offAccount(
            String token,
            int code
    );
}
