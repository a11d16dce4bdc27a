/*
 * Posts feedback as a form with a type and free-text content, authorised by the token header.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface FeedbackApi {

    @FormUrlEncoded
    @POST("api/Feedback/Add")
    Call<String> add(@Header("Authorization") String token,
                     @Field("Type") String type,@Field("Content") String content);
}
