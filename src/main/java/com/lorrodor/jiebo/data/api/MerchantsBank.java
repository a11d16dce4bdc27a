/*
 * Endpoints under the MerchantsBank path, each authorised by the token header; two take nothing
 * else and two pass an int type as a query parameter. Bodies come back as raw Strings.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface MerchantsBank {

    @GET("api/MerchantsBank/GetNoSerectMsg")
    Call<String> getNoSerectMsg(@Header("Authorization") String token);

    @GET("api/MerchantsBank/SpsNoSerec")
    Call<String> spsNoSerec(@Header("Authorization") String token);

    @GET("api/MerchantsBank/PrioritySetting")
    Call<String> prioritySetting(@Header("Authorization") String token, @Query("type") int type);

    @GET("api/MerchantsBank/CancelSign")
    Call<String> CancelSign(@Header("Authorization") String token, @Query("type") int type);
}
