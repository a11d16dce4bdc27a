package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.MerchantsBankRepository;
import com.lorrodor.jiebo.service.MerchantsBank;

import retrofit2.Call;

public class MerchantsBankImpl implements MerchantsBank {

    private final MerchantsBankRepository mMerchantsBankRepository = new MerchantsBankRepository();

    @Override
    public Call<String> getNoSerectMsg(String token) {
        return  mMerchantsBankRepository.getNoSerectMsg(token);
    }

    @Override
    public Call<String> spsNoSerec(String token) {
        return mMerchantsBankRepository.spsNoSerec(token);
    }

    @Override
    public Call<String> prioritySetting(String token, int type) {
        return  mMerchantsBankRepository.prioritySetting(token,type);
    }

    /**
     * spsPayFitst and ePayFitst are fixed-type shortcuts over prioritySetting, using 0 and 1
     * respectively; editing either constant changes what the server applies.
     */
    @Override
    public Call<String> spsPayFitst(String token) {
        return mMerchantsBankRepository.prioritySetting(token,0);
    }

    @Override
    public Call<String> ePayFitst(String token) {
        return mMerchantsBankRepository.prioritySetting(token,1);
    }

    @Override
    public Call<String> cancelSign(String token, int type) {
        return mMerchantsBankRepository.cancelSign(token,type);
    }

    /**
     * Likewise unBindBank and unAuto call cancelSign with type 0 and 1; cancelSign itself
     * accepts any caller-chosen type.
     */
    @Override
    public Call<String> unBindBank(String token) {
        return mMerchantsBankRepository.cancelSign(token,0);
    }

    @Override
    public Call<String> unAuto(String token) {
        return mMerchantsBankRepository.cancelSign(token,1);
    }

}
