/*
 * Builds one OffAccountApi request from a token and an int code and returns it unexecuted for the
 * caller to run.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.OffAccountApi;

import retrofit2.Call;

public class OffAccountRepository {


    public Call<String> offAccount(String token,int code) {
        return RetrofitFactory.getInstance().create(OffAccountApi.class).offAccount(token,code);
    }


}
