package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Every call takes the token first and returns a raw String body. Car ids are strings.
 * url is a plain String, so its format is up to the caller.
 */
public interface CarService {

    /*添加绑定车辆*/
    Call<String> addCar(
            String token,
            String licensePlate
    );

    /*根据条件认证车辆*/
    Call<String> findCar(
            String token,
            String licensePlate,
            String ownerName,
            String recognitionNumber,
            String engineNumber,
            String brandModel,
            String drivingLicenseImage
    );

    /*车主实名认证*/
    Call<String> vehicleOwnerCertification(
            String token,
            String phone,
            String licensePlate,
            String ownerName,
            String recognitionNumber,
            String engineNumber,
            String brandModel,
            String url
    );

    /*开通免密支付*/
    Call<String> carOpenPayment(
            String token,
            String carid
    );

    /*车辆解绑*/
    Call<String> unBundCar(
            String token,
            String carid
    );

    /*获取我的车辆列表*/
    Call<String> getMyCar(
            String token
    );


}
