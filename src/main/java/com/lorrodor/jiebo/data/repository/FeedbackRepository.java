/*
 * Sends feedback through the API created by the shared Retrofit factory, returning the Call for
 * the caller to execute or enqueue.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.FeedbackApi;

import retrofit2.Call;

public class FeedbackRepository {

    public Call<String> add(String token,String type,String content) {
        return RetrofitFactory.getInstance().create(FeedbackApi.class).add(token,type,content);
    }

}
