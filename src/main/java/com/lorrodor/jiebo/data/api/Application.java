/*
 * Unauthenticated GET endpoints for the start image, app configuration and newest version, each
 * returning the raw body as a String.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface Application {
    @GET("api/Application/GetStartImage")
    Call<String> getImg();

    @GET("api/Sys/GetAppConfig")
    Call<String> getAppConfig();

    @GET("api/Sys/GetNewVersion")
    Call<String> getNewVersion();
}
