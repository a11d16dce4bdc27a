/*
 * A single call that sends a url string and returns the raw String body.
 */
package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface OtherService {


    /*生成微信签名*/
    Call<String> weChatSign(
            String url
    );
}
