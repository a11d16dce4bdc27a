/*
 * Sends a GET with the token and an int code to the cancel-registration path.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface OffAccountApi {


    @GET("api/User/CancelRegister?")
    Call<String> offAccount(@Header("Authorization") String token,@Query("code") int code);

}
