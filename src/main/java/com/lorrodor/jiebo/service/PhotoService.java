/*
 * Image upload calls that each send a File and return the raw String body.
 */
package com.lorrodor.jiebo.service;

import java.io.File;

import retrofit2.Call;

public interface PhotoService {

    Call<String> uploadHeadIcon(
            String token,
            File file
    );


    /*图片识别（行驶证识别）*/
    Call<String> drivingLicenseDistinguish(
            String token,
            int type,
            File file
    );

    /**
     * Takes no token, unlike the other two uploads.
     */
    Call<String> updateForImage(
            int type,
            File file
    );
}
