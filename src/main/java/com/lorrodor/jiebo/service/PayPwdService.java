/*
 * Payment password calls, each returning the raw response body as a String. Only sendCode marks
 * its token with an Authorization header annotation. The other calls take the token as a plain
 * first argument, and forgetPwdByPhone passes the verification code as an int.
 */
package com.lorrodor.jiebo.service;

import retrofit2.Call;
import retrofit2.http.Header;

public interface PayPwdService {

    /*判断用户是否有支付密码*/
    Call<String> checkPwd(
            String token,
            String pwd
    );

    /*设置支付密码*/
    Call<String> setPwd(
            String token,
            String pwd
    );

    /*发送验证码到登录的账号*/
    Call<String> sendCode(
            @Header("Authorization") String token
    );

    /*通过验证码修改支付密码*/
    Call<String> forgetPwdByPhone(
            String token,
            int code,
            String newPwd
    );

    /*通过实名认证修改支付密码*/
    Call<String> forgetPwdByRemember(
            String token,
            String oldPwd,
            String newPwd
    );

}
