/*
 * Every call takes the token first and returns the raw String body for the caller to parse.
 * Ordering and renewing take identical arguments, a card id, an int month count and a coupon id,
 * and differ only in which call is made.
 */
package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface CardService {

    /*获取车位列表*/
    Call<String> getOpenCarPark(
            String token
    );

    /*根据车位获取包月卡*/
    Call<String> getCouponByMonth(
            String token,
            String cardid,
            int month
    );

    /*根据要购买的包月卡生成订单*/
    Call<String> createCardOrder(
            String token,
            String cardID,
            int month,
            String couponId
    );

    /*续费*/
    Call<String> renewCreateCardOrder(
            String token,
            String cardID,
            int month,
            String couponId
    );
    /*获取我的卡*/
    Call<String> getMyCard(
            String token
    );

    /*根据车辆ID获取我的包月卡*/
    Call<String> getMyCardByCarID(
            String token,
            String carid
    );
}
