/*
 * Builds CardApi requests without executing them: each method gets the proxy from RetrofitFactory
 * and forwards its arguments in order, token first. createCardOrder and renewCreateCardOrder share
 * one signature (token, card ID, int month, coupon ID) and differ only in the API method they
 * call, so swapping them compiles without error.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.CardApi;

import retrofit2.Call;

public class CardRepository {


    public Call<String> getOpenCarPark(String token) {
        return RetrofitFactory.getInstance().create(CardApi.class).getOpenCarPark(token);
    }

    public Call<String> getCouponByMonth(String token, String cardid, int month) {
        return RetrofitFactory.getInstance().create(CardApi.class).getCouponByMonth(token, cardid, month);
    }

    public Call<String> createCardOrder(String token, String cardID, int month, String couponId) {
        return RetrofitFactory.getInstance().create(CardApi.class).createCardOrder(token, cardID, month, couponId);
    }

    public Call<String> renewCreateCardOrder(String token, String cardID, int month, String couponId) {
        return RetrofitFactory.getInstance().create(CardApi.class).renewCreateCardOrder(token, cardID, month, couponId);
    }

    public Call<String> getMyCard(String token) {
        return RetrofitFactory.getInstance().create(CardApi.class).getMyCard(token);
    }

    public Call<String> getMyCardByCarID(String token, String carid) {
        return RetrofitFactory.getInstance().create(CardApi.class).getMyCardByCarID(token, carid);
    }

}
