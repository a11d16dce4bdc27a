/*
 * Retrofit declarations for address-book endpoints: paged listing, adding, editing, setting a
 * default and deleting. Each method returns an unexecuted Call whose body comes back as a raw
 * String, so the caller must execute or enqueue it and parse the result itself. Three of the five
 * calls send the token in the Authorization header.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AddressApi {
    @GET("api/Address/GetListByPage?")
    Call<String> getAdressByPage(@Header("Authorization") String token, @Query("pageIndex") int pageindex);

    /**
     * Sent as a form-encoded body; provice and isDefault are ints here, so both fields are always
     * written and can never be omitted as null.
     */
    @FormUrlEncoded
    @POST("api/Address/Add")
    Call<String> addAddress(@Field("name") String name,
                            @Field("phone") String phone,
                            @Field("provice") int provice,
                            @Field("city") String city,
                            @Field("region") String region,
                            @Field("address") String detailAddr,
                            @Field("isDefault") int isDefault);
    @GET("api/Address/SetDefault?")
    Call<String> setDefaultAdress(@Header("Authorization") String token, @Query("id") String id);

    @GET("api/Address/Del?")
    Call<String> deleteAdress(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Same fields as addAddress plus AddressID naming the entry to change; provice is a String
     * here, so a null value is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/Address/Edit")
    Call<String> addressEdit(@Field("AddressID") String id,
                             @Field("name") String name,
                             @Field("phone") String phone,
                             @Field("provice") String provice,
                             @Field("city") String city,
                             @Field("region") String region,
                             @Field("address") String detailAddr,
                             @Field("isDefault") int isDefault);


}
