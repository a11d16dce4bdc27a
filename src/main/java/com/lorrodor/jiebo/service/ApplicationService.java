/*
 * Two calls that take no parameters, each returning the raw response body as a String.
 */
package com.lorrodor.jiebo.service;

import retrofit2.Call;

public interface ApplicationService {

    Call<String> getLaunch();

    Call<String> getAppConfig();
}
