/*
 * Exposes the launch and app-config requests by building a new ApplicationRepository for each call
 * instead of keeping one in a field, and returns its Call unchanged.
 */
package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.ApplicationRepository;
import com.lorrodor.jiebo.service.ApplicationService;

import retrofit2.Call;

public class ApplicationServiceImpl implements ApplicationService {

    @Override
    public Call<String> getLaunch() {

        return new ApplicationRepository().getLaunch();
    }

    @Override
    public Call<String> getAppConfig() {
        return new ApplicationRepository().getAppConfig();
    }
}
