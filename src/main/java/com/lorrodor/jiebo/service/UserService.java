package com.lorrodor.jiebo.service;

import retrofit2.Call;

/**
 * register, findPwd, the login overloads, tpLogin, bindPhone and checkBindingIDByPhone take no
 * token parameter; every other call here does.
 */
public interface UserService {

    Call<String> register(
            String phone,
            String pwd,
            int code,
            double lng,
            double lat,
            String id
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
            String pwd
    );

    /**
     * The overload is picked by argument types: a String second argument selects the password
     * form, and an int selects this one.
     */
    Call<String> login(
            String phone,
            int code
    );

    Call<String> login(
            String phone,
            String pwd,
            int code
    );

    /**
     * Same as the three-argument form, with an added id.
     */
    Call<String> login(
            String phone,
            String pwd,
            int code,
            String id
    );


    Call<String> getUserInfo(
            String token
    );

    /**
     * Unlike the other update calls, this one takes only the token.
     */
    Call<String> updateForImage(
            String token
    );

    Call<String> updateForName(
            String token,
            String name
    );

    Call<String> updateBirthday(
            String token,
            String birthday
    );

    Call<String> updateSex(
            String token,
            int sex
    );

    Call<String> getMySign(
            String token
    );

    /**
     * This method takes a type selector; the three fund queries below take only pageIndex and
     * pageSize.
     */
    Call<String> getMyFounds(
            String token,
            int type,
            int pageIndex,
            int pageSize
    );

    Call<String> getMyBalanceFunds(
            String token,
            int pageIndex,
            int pageSize
    );

    Call<String> getMyIntegralFunds(
            String token,
            int pageIndex,
            int pageSize
    );

    Call<String> getMyConsumptionFunds(
            String token,
            int pageIndex,
            int pageSize
    );

    /*tp第三方登录*/
    Call<String> tpLogin(
            String id,
            int type,
            String deviceId
    );

    /*绑定手机号*/
    Call<String> bindPhone(
            String phone,
            int code,
            int type,
            String id,
            String deviceId
    );

    /*更换绑定*/
    Call<String> replacementBinding(
            String token,
            int oldCode,
            String newPhone,
            int newCode
    );

    /*绑定第三方账号*/
    Call<String> userBind(
            String token,
            String id,
            int type
    );

    /*获取我的优惠券*/
    Call<String> myCoupon(
            String token,
            int status,
            int pageIndex,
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
            String phone,
            int loginType
    );

    /*用户是否开启短信通知*/
    Call<String> openSms(
            String token
    );

    /*用户是否开启服务消息*/
    Call<String> openMsg(
            String token
    );


}
