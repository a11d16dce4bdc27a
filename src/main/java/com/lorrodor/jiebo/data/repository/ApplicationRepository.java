/*
 * Exposes two no-argument Application requests as unexecuted Call<String> objects. getLaunch
 * forwards to the API's getImg method, so the name differs between the two layers.
 */
package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.Application;

import retrofit2.Call;

public class ApplicationRepository {


    public Call<String> getLaunch() {
        return RetrofitFactory.getInstance().create(Application.class).getImg();
    }

    public Call<String> getAppConfig() {
        return RetrofitFactory.getInstance().create(Application.class).getAppConfig();
    }
}
