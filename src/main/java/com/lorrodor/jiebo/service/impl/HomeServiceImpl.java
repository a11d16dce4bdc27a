package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.HomeRepository;
import com.lorrodor.jiebo.service.HomeService;

import retrofit2.Call;

public class HomeServiceImpl implements HomeService {

    private final HomeRepository mHomeRepository = new HomeRepository();

    /**
     * Delegates to the repository's getMainInfo; longitude comes before latitude, and distance is
     * passed as given with no range check.
     */
    @Override
    public Call<String> getHomeInfo(String token, double lng, double lat, double distance) {
        return mHomeRepository.getMainInfo(token,lng,lat,distance);
    }

    @Override
    public Call<String> getCouponListByPark(String parkId, String token) {
        return mHomeRepository.getCouponListByPark(parkId,token);
    }

    /**
     * parkId comes first and token last, the reverse of most services; the order matches the
     * repository call.
     */
    @Override
    public Call<String> userReceiveCoupon(String parkId, String couponId, String token) {
        return  mHomeRepository.userReceiveCoupon(parkId,couponId,token);
    }

    @Override
    public Call<String> userSign(String token) {
        return mHomeRepository.userSign(token);
    }

    @Override
    public Call<String> getMsg(String token, int type, int page, int pageSize) {
        return mHomeRepository.getMsg(token,type,page,pageSize);
    }

    @Override
    public Call<String> userGetLock(String token) {
        return mHomeRepository.userGetLock(token);
    }

    @Override
    public Call<String> getPresenceOrder(String token) {
        return mHomeRepository.getPresenceOrder(token);
    }
}
