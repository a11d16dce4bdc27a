/*
 * Retrofit endpoints for a user's cars: listing them, adding one by plate, unbinding, opening
 * payment for a car, and two form posts that submit owner and vehicle details. All six calls send
 * the token in the Authorization header and give back the body as an unparsed String.
 */
package com.lorrodor.jiebo.data.api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarApi {
    @GET("api/Car/GetMyCar")
    Call<String> getMyCar(@Header("Authorization") String token);

    @GET("api/Car/CarOpenPayment")
    Call<String> carOpenPayment(@Header("Authorization") String token,@Query("carid") String carid);

    @FormUrlEncoded
    @POST("api/Car/BackCar?")
    Call<String> findCar(@Header("Authorization") String token,@Field("LicensePlate") String licensePlate,
                         @Field("OwnerName") String ownerName,@Field("RecognitionNumber") String recognitionNumber,
                         @Field("EngineNumber") String engineNumber,@Field("BrandModel") String brandModel,
                         @Field("DrivingLicenseImage") String drivingLicenseImage);

    /**
     * Like findCar but adds Phone and sends the image as Url; the server sees the annotation
     * strings, so renaming a Java parameter is harmless while changing an annotation value changes
     * the request.
     */
    @FormUrlEncoded
    @POST("api/Car/VehicleOwnerCertification")
    Call<String> vehicleOwnerCertification(@Header("Authorization") String token,
                                           @Field("Phone") String phone,@Field("LicensePlate") String licensePlate,
                                           @Field("OwnerName") String ownerName,@Field("RecognitionNumber") String recognitionNumber,
                                           @Field("EngineNumber") String engineNumber,@Field("BrandModel") String brandModel,
                                           @Field("Url") String url);


    /**
     * Only the plate is needed; it travels as a query parameter, which Retrofit URL-encodes.
     */
    @GET("api/Car/AddCar?")
    Call<String> addCar(@Header("Authorization") String token, @Query("licensePlate") String licensePlate);

    @GET("api/Car/Unbundling?")
    Call<String> unBundCar(@Header("Authorization") String token, @Query("carid") String carid);
}
