package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.CarApi;

import retrofit2.Call;

public class CarRepository {


    public Call<String> addCar(String uid, String car_num) {
        return RetrofitFactory.getInstance().create(CarApi.class).addCar(uid, car_num);
    }

    public Call<String> getMyCar(String uid) {
        return RetrofitFactory.getInstance().create(CarApi.class).getMyCar(uid);
    }

    public Call<String> unBundCar(String uid, String id) {
        return RetrofitFactory.getInstance().create(CarApi.class).unBundCar(uid,id);
    }

    public Call<String> carOpenPayment(String uid, String carId) {
        return RetrofitFactory.getInstance().create(CarApi.class).carOpenPayment(uid, carId);
    }

    public Call<String> findCar(String uid, String car_num,String gong, String fuel, String hp, String vehicleType, String emissions) {
        return RetrofitFactory.getInstance().create(CarApi.class).findCar(uid, car_num,gong,fuel,hp,vehicleType,emissions);
    }

    public Call<String> vehicleOwnerCertification(String uid, String TBPlateNumber, String TBChassisNum, String TBIdentifyNum, String TBPersonName, String TBPhoneNum, String TBVehicleOwnerRelations, String TBMainType) {
        return RetrofitFactory.getInstance().create(CarApi.class).vehicleOwnerCertification(uid, TBPlateNumber, TBChassisNum, TBIdentifyNum, TBPersonName, TBPhoneNum, TBVehicleOwnerRelations, TBMainType);
    }
}
