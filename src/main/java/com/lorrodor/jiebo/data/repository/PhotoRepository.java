package com.lorrodor.jiebo.data.repository;

import com.lorrodor.baselibrary.data.net.RetrofitFactory;
import com.lorrodor.jiebo.data.api.PhotoApi;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Photo uploads: each file goes as the multipart part "file".
 */
public class PhotoRepository {

    /**
     * The part's filename is the file's own name, and the body is read from the file when the
     * request is written, so the file must still exist at that point.
     */
    private MultipartBody.Part part(File file) {
        return MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
    }

    public Call<String> updateForImage(int type, File file) {
        // Each call asks Retrofit for a PhotoApi proxy rather than keeping one in a field.
        return RetrofitFactory.getInstance().create(PhotoApi.class).updateForImage(type, part(file));
    }

    public Call<String> drivingLicenseDistinguish(String token, int type, File file) {
        return RetrofitFactory.getInstance().create(PhotoApi.class).drivingLicenseDistinguish(token, type, part(file));
    }

    public Call<String> uploadHeadIcon(String token, File file) {
        return RetrofitFactory.getInstance().create(PhotoApi.class).uploadHeadIcon(token, part(file));
    }
}
