package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.HomeApi;

import retrofit2.Call;

public class HomeRepository {


    public Call<String> getMainInfo(String uid, double lat, double lon,double distance) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getHomeInfo(uid, lat, lon,distance,0);
    }

    public Call<String> getCouponListByPark(String uid, String parkId) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getCouponListByPark(uid,parkId);
    }

    public Call<String> userReceiveCoupon(String uid, String couponId,String parkId) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userReceiveCoupon(uid,couponId, parkId);
    }

    public Call<String> userSign(String uid) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userSign(uid);
    }

    public Call<String> getMsg(String uid,int page,int pagesive,int type) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getMsg(uid,page,pagesive,type);
    }

    public Call<String> userGetLock(String uid) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userGetLock( uid);
    }


    public Call<String> getPresenceOrder(String uid) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getPresenceOrder(uid);
    }
}
