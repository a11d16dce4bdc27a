/*
 * Returns an unexecuted OtherApi weChatSign request for a given url, built through RetrofitFactory
 * like the other repositories.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.OtherApi;

import retrofit2.Call;

public class OtherRepository {


    public Call<String> weChatSign(String url) {
        return RetrofitFactory.getInstance().create(OtherApi.class).weChatSign(url);
    }

}
