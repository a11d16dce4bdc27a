package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.CarRepository;
import com.lorrodor.jiebo.service.CarService;

import retrofit2.Call;

/**
 * Pass-through to one shared CarRepository. Each returned Call is unstarted and, per Retrofit, can
 * be executed only once; clone it to retry.
 */
public class CarServiceImpl implements CarService {

    private final CarRepository mCarRepository = new CarRepository();

    @Override
    public Call<String> addCar(String token, String carNumber) {
        return mCarRepository.addCar(token,carNumber);
    }

    @Override
    public Call<String> getMyCar(String token) {
        return mCarRepository.getMyCar(token);
    }

    @Override
    public Call<String> unBundCar(String token, String carId) {
        return mCarRepository.unBundCar(token,carId);
    }

    @Override
    public Call<String> carOpenPayment(String token, String orderId) {
        return mCarRepository.carOpenPayment(token,orderId);
    }

    @Override
    public Call<String> findCar(String token, String msg, String name, String phone, String id, String carNumber, String drivingYardPass) {
        return mCarRepository.findCar(token,msg,name,phone,id,carNumber,drivingYardPass);
    }

    /**
     * Eight string arguments are passed positionally; swapping any two still compiles but sends
     * the wrong field.
     */
    @Override
    public Call<String> vehicleOwnerCertification(String token, String parkId, String carNumber, String ownerName, String phone, String idCard, String drivingYardPass,String drivingYardPic) {
        return mCarRepository.vehicleOwnerCertification(token,parkId,carNumber,ownerName,phone,idCard,drivingYardPass,drivingYardPic);
    }
}
