package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Coordinates and distance go to getHomeInfo as doubles. getMsg pages with both pageIndex and
 * pageSize and filters by type.
 */
public interface HomeService {

    /*获取首页信息*/
    Call<String> getHomeInfo(
            String token,
            double lng,
            double lat,
            double distance
    );

    /*签到*/
    Call<String> userSign(
            String token
    );

    /*领取优惠券*/
    Call<String> userReceiveCoupon(
            String token,
            String syscouponid,
            String parkid
    );

    /*获取我的消息列表*/
    Call<String> getMsg(
            String token,
            int type,
            int pageIndex,
            int pageSize
    );

    /*车锁开锁*/
    Call<String> userGetLock(
            String token
    );

    /*查询当前驻车订单*/
    Call<String> getPresenceOrder(
            String token
    );

    /*车位详情获取优惠券列表*/
    Call<String> getCouponListByPark(
            String token,
            String parkid
    );
}
