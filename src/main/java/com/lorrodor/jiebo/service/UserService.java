package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * register, findPwd, the login overloads and tpLogin take no token parameter; every other call
 * here does.
 */
public interface UserService {

    Call<String> register(
            String phone,
            String psw,
            int channel,
            double lng,
            double lat,
            String inviteCode
    );

    /**
     * code is an int, so leading zeros are lost; a code of 012345 arrives as 12345.
     */
    Call<String> findPwd(
            String phone,
            String pwd,
            int code
    );

    Call<String> login(
            String phone,
            String password
    );

    /**
     * The overload is picked by argument types: a String second argument selects the password
     * form, and an int selects this one.
     */
    Call<String> login(
            String phone,
            int type
    );

    Call<String> login(
            String phone,
            String verifyCode,
            int channel
    );

    /**
     * Same as the three-argument form, with an added deviceId.
     */
    Call<String> login(
            String phone,
            String verifyCode,
            int channel,
            String deviceId
    );


    Call<String> getUserInfo(
            String token
    );

    /**
     * Unlike the other update calls, this one takes no token.
     */
    Call<String> updateForImage(
            String str
    );

    Call<String> updateForName(
            String token,
            String str
    );

    Call<String> updateBirthday(
            String token,
            String name
    );

    Call<String> updateSex(
            String token,
            int sex
    );

    Call<String> getMySign(
            String token
    );

    /**
     * This method takes a type selector; the three fund queries below take only page and pageSize.
     */
    Call<String> getMyFounds(
            String token,
            int type,
            int page,
            int pageSize
    );

    Call<String> getMyBalanceFunds(
            String token,
            int page,
            int pageSize
    );

    Call<String> getMyIntegralFunds(
            String token,
            int page,
            int pageSize
    );

    Call<String> getMyConsumptionFunds(
            String token,
            int page,
            int pageSize
    );

    /*tp第三方登录*/
    Call<String> tpLogin(
            String openId,
            int loginType,
            String accessToken
    );

    /*绑定手机号*/
    Call<String> bindPhone(
            String token,
            int phone,
            int password,
            String telephone,
            String verifyCode
    );

    /*更换绑定*/
    Call<String> replacementBinding(
            String token,
            int bindType,
            String newTelephone,
            int verifyCode
    );

    /*绑定第三方账号*/
    Call<String> userBind(
            String token,
            String openId,
            int type
    );

    /*获取我的优惠券*/
    Call<String> myCoupon(
            String token,
            int type,
            int page,
            int pageSize
    );

    /*完成任务*/
    Call<String> integralTask(
            String token,
            int type
    );

    /*获取任务完成情况*/
    Call<String> taskCompletionSituation(
            String token
    );

    /*验证手机号码是否绑定用户*/
    Call<String> checkBindingIDByPhone(
            String token,
            int userType
    );

    /*用户是否开启短信通知*/
    Call<String> openSms(
            String authorization
    );

    /*用户是否开启服务消息*/
    Call<String> openMsg(
            String authorization
    );


}
