package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.baselibrary.utils.EnCode.Md5;
import com.lorrodor.jiebo.data.api.PayPwdApi;

import retrofit2.Call;

public class PayPwdRepository {


    public Call<String> setPwd(String uid, String pwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).setPwd(uid, Md5.getMD5(pwd).toLowerCase());
    }

    public Call<String> checkPwd(String uid, String pwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).checkPwd(uid, Md5.getMD5(pwd).toLowerCase());
    }

    public Call<String> forgetPwdByRemember(String uid, String oldPwd, String newPwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).forgetPwdByRemember(uid,  Md5.getMD5(oldPwd).toLowerCase(),Md5.getMD5(newPwd).toLowerCase());
    }
    public Call<String> forgetPwdByPhone(String uid, int code, String newPwd) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).forgetPwdByPhone(uid,code, Md5.getMD5(newPwd).toLowerCase());
    }

    public Call<String> sendCode(String uid) {
        return RetrofitFactory.getInstance().create(PayPwdApi.class).sendCode(uid);
    }

}
