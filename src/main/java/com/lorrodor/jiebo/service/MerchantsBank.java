package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * Every call takes only the token, except prioritySetting and cancelSign, which add an int type.
 * Each returns the raw response body as a String. The int type values are chosen by the caller and
 * are not defined here.
 */
public interface MerchantsBank {

    /*招行一网通签约*/
    Call<String> spsPayFitst(
            String token
    );

    /*获取招行签约信息*/
    Call<String> getNoSerectMsg(
            String token
    );

    /*招行第一次支付回调*/
    Call<String> ePayFitst(
            String token
    );

    /*一网通第一次签约回调*/
    Call<String> spsNoSerec(
            String token
    );

    /*支付优先设置*/
    Call<String> prioritySetting(
            String token,
            int type
    );

    /*签约关闭*/
    Call<String> cancelSign(
            String token,
            int type
    );

    /*招行认证账号解绑*/
    Call<String> unBindBank(
            String token
    );

    /*一网通板块解除自动关注的缴费*/
    Call<String> unAuto(
            String token
    );
}
