/*
 * User account endpoints: registration, password and third-party login, phone binding and
 * rebinding, profile edits, password recovery, fund and points histories, notification switches,
 * tasks, sign-in records and coupons. Six calls (register, login, tpLogin, checkBindingIDByPhone,
 * bindPhone, findPwd) take no token; the rest send it in the Authorization header. Every method
 * returns the raw body String.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Lng and Lat are doubles and Code an int, so all three always appear in the form; a null ID
     * is dropped.
     */
    @FormUrlEncoded
    @POST("api/User/Register")
    Call<String> register(@Field("Phone") String phone, @Field("Pwd") String pwd,
                          @Field("Code") int code, @Field("Lng") double lng, @Field("Lat") double lat, @Field("ID") String id);

    /**
     * Code is an int and so always present alongside Phone; a null Pwd or ID is omitted.
     */
    @FormUrlEncoded
    @POST("api/User/AppLogin")
    Call<String> login(@Field("Phone") String phone, @Field("Pwd") String pwd, @Field("Code") int code, @Field("ID") String id);

    @FormUrlEncoded
    @POST("api/User/TPLogin")
    Call<String> tpLogin(@Field("ID") String id, @Field("Type") int type, @Field("DeviceID") String deviceId);

    @GET("api/User/Info")
    Call<String> getUserInfo(@Header("Authorization") String s);

    /**
     * The int argument goes out under the query name t, as in updateSex and userBind; the Java
     * parameter name never reaches the server.
     */
    @GET("api/User/CheckBindingIDByPhone")
    Call<String> checkBindingIDByPhone(@Query("phone") String phone, @Query("t") int loginType);

    @FormUrlEncoded
    @POST("api/User/BindingPhone")
    Call<String> bindPhone(@Field("Phone") String phone, @Field("Code") int code, @Field("Type") int type, @Field("ID") String id, @Field("DeviceID") String DeviceID);

    /**
     * POST with neither form fields nor parts; the upload that sends an image to this same path is
     * PhotoApi.uploadHeadIcon.
     */
    @POST("api/User/UpdateForImage")
    Call<String> updateForImage(@Header("Authorization") String token);

    @GET("api/User/UpdateForName?")
    Call<String> updateForName(@Header("Authorization") String token, @Query("name") String name);

    @GET("api/User/UpdateForSex?")
    Call<String> updateSex(@Header("Authorization") String token, @Query("t") int sex);

    @GET("api/User/UpdateBirthday?")
    Call<String> updateBirthday(@Header("Authorization") String token, @Query("birthday") String birthday);

    @GET("api/User/Binding")
    Call<String> userBind(@Header("Authorization") String token, @Query("id") String id, @Query("t") int type);

    /**
     * phone, the new pwd and code all travel in the query string of a GET.
     */
    @GET("api/User/Forgot?")
    Call<String> findPwd(@Query("phone") String phone, @Query("pwd") String pwd, @Query("code") int code);

    @GET("api/User/GetMyBalanceFunds")
    Call<String> getMyBalanceFunds(@Header("Authorization") String token,@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/User/GetMyConsumptionFunds")
    Call<String> getMyConsumptionFunds(@Header("Authorization") String token,@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * General funds list where type selects the kind; the balance, consumption and integral
     * variants use separate paths with only paging.
     */
    @GET("api/User/GetMyFunds")
    Call<String> getMyFounds(@Header("Authorization") String token,@Query("type") int type,@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    @GET("api/User/GetMyIntegralFunds")
    Call<String> getMyIntegralFunds(@Header("Authorization") String token,@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * Both OldCode and NewCode are required ints and are sent together with NewPhone in one form.
     */
    @FormUrlEncoded
    @POST("api/User/ReplacementBinding")
    Call<String> replacementBinding(@Header("Authorization") String token, @Field("OldCode") int oldCode, @Field("NewPhone") String newPhone, @Field("NewCode") int newCode);

    @GET("api/User/OpenMsg")
    Call<String> openMsg(@Header("Authorization") String token);

    @GET("api/User/OpenSms")
    Call<String> openSms(@Header("Authorization") String token);

    @GET("api/User/TaskCompletionSituation")
    Call<String> taskCompletionSituation(@Header("Authorization") String token);

    @GET("api/User/GetMySign")
    Call<String> getMySign(@Header("Authorization") String token);

    @GET("api/User/IntegralTask")
    Call<String> integralTask(@Header("Authorization") String token,@Query("type") int type);

    /**
     * Coupons filtered by an int status, paged with the same pageIndex and pageSize pattern as the
     * fund lists.
     */
    @GET("api/User/MyCoupon?")
    Call<String> myCoupon(@Header("Authorization") String token,@Query("status") int status, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
