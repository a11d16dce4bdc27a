package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.MerchantsBank;

import retrofit2.Call;

public class MerchantsBankRepository {

    public Call<String> getNoSerectMsg(String uid) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).getNoSerectMsg(uid);
    }

    public Call<String> spsNoSerec(String token) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).spsNoSerec(token);
    }

    public Call<String> prioritySetting(String uid, int priority) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).prioritySetting(uid, priority);
    }

    public Call<String> cancelSign(String uid, int payType) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).CancelSign(uid, payType);
    }

}
