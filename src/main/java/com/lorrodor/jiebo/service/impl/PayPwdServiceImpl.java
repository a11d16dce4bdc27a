package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.PayPwdRepository;
import com.lorrodor.jiebo.service.PayPwdService;

import retrofit2.Call;

public class PayPwdServiceImpl implements PayPwdService{

    private final PayPwdRepository mPayPwdRepository = new PayPwdRepository();

    /**
     * Passwords are forwarded as given; unlike yuePay and register, nothing here hashes them.
     * setPwd and checkPwd both take token before pwd.
     */
    @Override
    public Call<String> setPwd(String token, String pwd) {
        return mPayPwdRepository.setPwd(token,pwd);
    }

    @Override
    public Call<String> checkPwd(String token, String pwd) {
        return mPayPwdRepository.checkPwd(token,pwd);
    }

    /**
     * Sends the token with oldPwd and newPwd.
     */
    @Override
    public Call<String> forgetPwdByRemember(String token, String oldPwd, String newPwd) {
        return mPayPwdRepository.forgetPwdByRemember(token,oldPwd,newPwd);
    }

    @Override
    public Call<String> forgetPwdByPhone(String token, int code, String newPwd) {
        return mPayPwdRepository.forgetPwdByPhone(token,code,newPwd);
    }

    @Override
    public Call<String> sendCode(String token) {
        return mPayPwdRepository.sendCode(token);
    }
}
