/*
 * Forwards HomeApi requests and returns each Call<String> unexecuted for the caller to enqueue.
 * Every method takes the token first. getMsg adds type, pageIndex and pageSize, and
 * userReceiveCoupon needs both a coupon ID and a park ID.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.HomeApi;

import retrofit2.Call;

public class HomeRepository {


    /**
     * The name differs from the API's getHomeInfo, and a fixed 0 is appended as a fifth argument
     * that callers cannot set. Longitude is passed before latitude.
     */
    public Call<String> getMainInfo(String token, double lng, double lat,double distance) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getHomeInfo(token, lng, lat,distance,0);
    }

    public Call<String> getCouponListByPark(String token, String parkid) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getCouponListByPark(token,parkid);
    }

    public Call<String> userReceiveCoupon(String token, String syscouponid,String parkid) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userReceiveCoupon(token,syscouponid, parkid);
    }

    public Call<String> userSign(String token) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userSign(token);
    }

    public Call<String> getMsg(String token,int type,int pageIndex,int pageSize) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getMsg(token,type,pageIndex,pageSize);
    }

    public Call<String> userGetLock(String token) {
        return RetrofitFactory.getInstance().create(HomeApi.class).userGetLock( token);
    }


    public Call<String> getPresenceOrder(String token) {
        return RetrofitFactory.getInstance().create(HomeApi.class).getPresenceOrder(token);
    }
}
