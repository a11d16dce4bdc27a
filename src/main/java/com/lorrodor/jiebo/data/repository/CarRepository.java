/*
 * Wraps CarApi so vehicle requests can be built from plain strings: each method creates the CarApi
 * proxy through RetrofitFactory and returns its Call<String> without running it. Every method
 * takes the token first and passes all of its arguments through in the same order.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.CarApi;

import retrofit2.Call;

public class CarRepository {


    public Call<String> addCar(String token, String licensePlate) {
        return RetrofitFactory.getInstance().create(CarApi.class).addCar(token, licensePlate);
    }

    public Call<String> getMyCar(String token) {
        return RetrofitFactory.getInstance().create(CarApi.class).getMyCar(token);
    }

    public Call<String> unBundCar(String token, String carid) {
        return RetrofitFactory.getInstance().create(CarApi.class).unBundCar(token,carid);
    }

    public Call<String> carOpenPayment(String token, String carid) {
        return RetrofitFactory.getInstance().create(CarApi.class).carOpenPayment(token, carid);
    }

    /**
     * Sends six fields after the token, ending with drivingLicenseImage. vehicleOwnerCertification
     * differs by adding phone second and naming the last field url.
     */
    public Call<String> findCar(String token, String licensePlate,String ownerName, String recognitionNumber, String engineNumber, String brandModel, String drivingLicenseImage) {
        return RetrofitFactory.getInstance().create(CarApi.class).findCar(token, licensePlate,ownerName,recognitionNumber,engineNumber,brandModel,drivingLicenseImage);
    }

    public Call<String> vehicleOwnerCertification(String token, String phone, String licensePlate, String ownerName, String recognitionNumber, String engineNumber, String brandModel, String url) {
        return RetrofitFactory.getInstance().create(CarApi.class).vehicleOwnerCertification(token, phone, licensePlate, ownerName, recognitionNumber, engineNumber, brandModel, url);
    }
}
