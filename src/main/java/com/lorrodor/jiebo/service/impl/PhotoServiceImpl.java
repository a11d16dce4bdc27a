package com.lorrodor.jiebo.service.impl;

import com.lorrodor.jiebo.data.repository.PhotoRepository;
import com.lorrodor.jiebo.service.PhotoService;

import java.io.File;

import retrofit2.Call;

public class PhotoServiceImpl implements PhotoService {

    private final PhotoRepository mPhotoRepository = new PhotoRepository();

    /**
     * No token is passed here, unlike drivingLicenseDistinguish; type is forwarded unchanged.
     */
    @Override
    public Call<String> updateForImage(int type, File file) {

        return mPhotoRepository.updateForImage(type,file);
    }

    @Override
    public Call<String> drivingLicenseDistinguish(String token, int type, File file) {
        return mPhotoRepository.drivingLicenseDistinguish(token,type,file);
    }

    /**
     * The token and file are forwarded together.
     */
    @Override
    public Call<String> uploadHeadIcon(String token, File file) {
        return mPhotoRepository.uploadHeadIcon(token,file);
    }
}
