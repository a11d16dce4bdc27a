package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.CardApi;

import retrofit2.Call;

public class CardRepository {


    public Call<String> getOpenCarPark(String uid) {
        return RetrofitFactory.getInstance().create(CardApi.class).getOpenCarPark(uid);
    }

    public Call<String> getCouponByMonth(String uid, String parkId, int month) {
        return RetrofitFactory.getInstance().create(CardApi.class).getCouponByMonth(uid, parkId, month);
    }

    public Call<String> createCardOrder(String uid, String parkId, int month, String carId) {
        return RetrofitFactory.getInstance().create(CardApi.class).createCardOrder(uid, parkId, month, carId);
    }

    public Call<String> renewCreateCardOrder(String uid, String parkId, int month, String carId) {
        return RetrofitFactory.getInstance().create(CardApi.class).renewCreateCardOrder(uid, parkId, month, carId);
    }

    public Call<String> getMyCard(String uid) {
        return RetrofitFactory.getInstance().create(CardApi.class).getMyCard(uid);
    }

    public Call<String> getMyCardByCarID(String uid, String carId) {
        return RetrofitFactory.getInstance().create(CardApi.class).getMyCardByCarID(uid, carId);
    }

}
