package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Every call takes the token first and returns a raw String body. Car ids are strings.
 * registerDate is a plain String, so its format is up to the caller.
 */
public interface CarService {

    /*添加绑定车辆*/
    Call<String> addCar(
            String token,
            String palateNumber
    );

    /*根据条件认证车辆*/
    Call<String> findCar(
            String token,
            String plateNumber,
            String brand,
            String model,
            String color,
            String engineNumber,
            String vIN
    );

    /*车主实名认证*/
    Call<String> vehicleOwnerCertification(
            String token,
            String ownerName,
            String iDnumber,
            String plateNumber,
            String vehicleType,
            String engineNumber,
            String vIN,
            String registerDate
    );

    /*开通免密支付*/
    Call<String> carOpenPayment(
            String token,
            String carId
    );

    /*车辆解绑*/
    Call<String> unBundCar(
            String token,
            String carId
    );

    /*获取我的车辆列表*/
    Call<String> getMyCar(
            String token
    );


}
