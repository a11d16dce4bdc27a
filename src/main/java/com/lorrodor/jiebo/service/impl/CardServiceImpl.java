/*
 * Hands card and card-order requests to a shared CardRepository and returns each Call untouched. A
 * month count links the coupon lookup to order creation: getCouponByMonth and both order methods
 * take the card id and month.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.CardRepository;
import com.lorrodor.jiebo.service.CardService;

import retrofit2.Call;

public class CardServiceImpl implements CardService {

    private final CardRepository mCardRepository = new CardRepository();

    @Override
    public Call<String> getOpenCarPark(String token) {
        return mCardRepository.getOpenCarPark(token);
    }

    @Override
    public Call<String> getCouponByMonth(String token, String cardid, int month) {
        return mCardRepository.getCouponByMonth(token,cardid,month);
    }

    /**
     * createCardOrder and renewCreateCardOrder share one signature and differ only in the
     * repository method they reach. couponId is forwarded as given.
     */
    @Override
    public Call<String> createCardOrder(String token, String cardID, int month, String couponId) {
        return mCardRepository.createCardOrder(token,cardID,month,couponId);
    }

    @Override
    public Call<String> renewCreateCardOrder(String token, String cardID, int month, String couponId) {
        return mCardRepository.renewCreateCardOrder(token,cardID,month,couponId);
    }

    @Override
    public Call<String> getMyCard(String token) {
        return mCardRepository.getMyCard(token);
    }

    @Override
    public Call<String> getMyCardByCarID(String token, String carid) {
        return mCardRepository.getMyCardByCarID(token,carid);
    }
}
