/*
 * Routes home-screen requests to one HomeRepository and returns its Call<String> unchanged. These
 * cover nearby info, park coupons, sign-in, messages, lock and presence orders. Every method takes
 * the token first.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.HomeRepository;
import com.lorrodor.jiebo.service.HomeService;

import retrofit2.Call;

public class HomeServiceImpl implements HomeService {

    private final HomeRepository mHomeRepository = new HomeRepository();

    /**
     * getHomeInfo reaches the repository's getMainInfo. lng, lat and distance are doubles passed
     * in that order, so swapping lng and lat here would send a different point.
     */
    @Override
    public Call<String> getHomeInfo(String token, double lng, double lat, double distance) {
        return mHomeRepository.getMainInfo(token,lng,lat,distance);
    }

    @Override
    public Call<String> getCouponListByPark(String token, String parkid) {
        return mHomeRepository.getCouponListByPark(token,parkid);
    }

    /**
     * token comes first and parkid last, after syscouponid; the order matches the repository
     * call.
     */
    @Override
    public Call<String> userReceiveCoupon(String token, String syscouponid, String parkid) {
        return  mHomeRepository.userReceiveCoupon(token,syscouponid,parkid);
    }

    @Override
    public Call<String> userSign(String token) {
        return mHomeRepository.userSign(token);
    }

    /**
     * type, pageIndex and pageSize pass through with no paging bounds applied here.
     */
    @Override
    public Call<String> getMsg(String token, int type, int pageIndex, int pageSize) {
        return mHomeRepository.getMsg(token,type,pageIndex,pageSize);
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
