/*
 * Forwards vehicle requests to one CarRepository held in a final field. Each method takes the
 * token first and returns the repository's Call<String> without running it. Cars are added by
 * licensePlate and then addressed by carid for unbinding and payment opening.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.CarRepository;
import com.lorrodor.jiebo.service.CarService;

import retrofit2.Call;

public class CarServiceImpl implements CarService {

    private final CarRepository mCarRepository = new CarRepository();

    @Override
    public Call<String> addCar(String token, String licensePlate) {
        return mCarRepository.addCar(token,licensePlate);
    }

    @Override
    public Call<String> getMyCar(String token) {
        return mCarRepository.getMyCar(token);
    }

    @Override
    public Call<String> unBundCar(String token, String carid) {
        return mCarRepository.unBundCar(token,carid);
    }

    @Override
    public Call<String> carOpenPayment(String token, String carid) {
        return mCarRepository.carOpenPayment(token,carid);
    }

    /**
     * findCar and vehicleOwnerCertification pass many String fields by position.
     * vehicleOwnerCertification adds phone after token and ends with url, while findCar ends with
     * drivingLicenseImage. A reordering here would silently swap values.
     */
    @Override
    public Call<String> findCar(String token, String licensePlate, String ownerName, String recognitionNumber, String engineNumber, String brandModel, String drivingLicenseImage) {
        return mCarRepository.findCar(token,licensePlate,ownerName,recognitionNumber,engineNumber,brandModel,drivingLicenseImage);
    }

    @Override
    public Call<String> vehicleOwnerCertification(String token, String phone, String licensePlate, String ownerName, String recognitionNumber, String engineNumber, String brandModel,String url) {
        return mCarRepository.vehicleOwnerCertification(token,phone,licensePlate,ownerName,recognitionNumber,engineNumber,brandModel,url);
    }
}
