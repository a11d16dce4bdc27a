/*
 * Multipart image uploads: a head icon and two typed uploads. Each takes a prebuilt
 * MultipartBody.Part, which carries its own form name and file name.
 */
package com.lorrodor.jiebo.data.api;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PhotoApi {

    @Multipart
    @POST("api/User/UpdateForImage")
    Call<String> uploadHeadIcon(@Header("Authorization") String s, @Part MultipartBody.Part file);

    /**
     * Unlike the other two, this upload sends no Authorization header; type travels in the query
     * alongside the multipart body.
     */
    @Multipart
    @POST("api/Photo/UpdateForImage")
    Call<String> updateForImage(@Query("type") int type,@Part MultipartBody.Part file);

    @Multipart
    @POST("api/Photo/DrivingLicenseDistinguish")
    Call<String> drivingLicenseDistinguish(@Header("Authorization") String Authorization, @Query("type") int type, @Part MultipartBody.Part file);
}
