package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.PayPwdRepository;
import com.lorrodor.jiebo.service.PayPwdService;

import retrofit2.Call;

public class PayPwdServiceImpl implements PayPwdService{

    private final PayPwdRepository mPayPwdRepository = new PayPwdRepository();

    /**
     * Passwords are forwarded as given; unlike yuePay and register, nothing here hashes them.
     * setPwd takes pwd before token, checkPwd the reverse.
     */
    @Override
    public Call<String> setPwd(String pwd, String token) {
        return mPayPwdRepository.setPwd(pwd,token);
    }

    @Override
    public Call<String> checkPwd(String token, String pwd) {
        return mPayPwdRepository.checkPwd(token,pwd);
    }

    /**
     * Sends no token, only the three strings.
     */
    @Override
    public Call<String> forgetPwdByRemember(String rememberMegType, String oldPwd, String newPwd) {
        return mPayPwdRepository.forgetPwdByRemember(rememberMegType,oldPwd,newPwd);
    }

    @Override
    public Call<String> forgetPwdByPhone(String token, int type, String newPwd) {
        return mPayPwdRepository.forgetPwdByPhone(token,type,newPwd);
    }

    @Override
    public Call<String> sendCode(String token) {
        return mPayPwdRepository.sendCode(token);
    }
}
