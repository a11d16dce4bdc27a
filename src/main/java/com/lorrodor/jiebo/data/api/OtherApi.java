/*
 * Issues a GET to whatever URL the caller passes; a relative one is resolved against the base URL.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface OtherApi {
    @GET
    Call<String> weChatSign(@Url String url);

}
