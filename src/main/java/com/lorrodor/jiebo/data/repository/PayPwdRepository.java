/*
 * Builds PayPwdApi requests, passing every password argument through Md5.getMD5 and lowercasing
 * the result before it is forwarded. The API methods therefore receive only that lowercased
 * output, never the text the caller typed.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.data.api.PayPwdApi;

import retrofit2.Call;

public class PayPwdRepository {


    public Call<String> setPwd(String token, String pwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).setPwd(token, Md5.getMD5(pwd).toLowerCase());
    }

    public Call<String> checkPwd(String token, String pwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).checkPwd(token, Md5.getMD5(pwd).toLowerCase());
    }

    public Call<String> forgetPwdByRemember(String token, String oldPwd, String newPwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).forgetPwdByRemember(token,  Md5.getMD5(oldPwd).toLowerCase(),Md5.getMD5(newPwd).toLowerCase());
    }
    /**
     * Only newPwd is transformed here; the int code is sent as is, and sendCode takes the token
     * alone.
     */
    public Call<String> forgetPwdByPhone(String token, int code, String newPwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).forgetPwdByPhone(token,code, Md5.getMD5(newPwd).toLowerCase());
    }

    public Call<String> sendCode(String token) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).sendCode(token);
    }

}
