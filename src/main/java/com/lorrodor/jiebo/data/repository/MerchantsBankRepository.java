/*
 * Forwards token-based requests to the MerchantsBank API proxy from RetrofitFactory and returns
 * the Call<String> objects unexecuted.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.MerchantsBank;

import retrofit2.Call;

public class MerchantsBankRepository {

    public Call<String> getNoSerectMsg(String token) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).getNoSerectMsg(token);
    }

    public Call<String> spsNoSerec(String token) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).spsNoSerec(token);
    }

    public Call<String> prioritySetting(String token, int type) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).prioritySetting(token, type);
    }

    /**
     * cancelSign maps to the API method CancelSign, which is capitalised differently. Like
     * prioritySetting, it sends an int type beside the token.
     */
    public Call<String> cancelSign(String token, int type) {
        return RetrofitFactory.getInstance().create(MerchantsBank.class).CancelSign(token, type);
    }

}
