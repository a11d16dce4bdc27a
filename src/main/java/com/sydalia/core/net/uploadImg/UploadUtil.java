/*
 * Uploads one file plus optional text fields as a multipart form POST with OkHttp. uploadFile runs
 * the request on a new thread and posts the result to the main thread. There, the callback set
 * through setUpLoadDoneCallback gets the HTTP status, or -1 when an IOException stopped the
 * request; with no callback the result is dropped.
 */
package com.sydalia.core.net.uploadImg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts one file with form fields as multipart/form-data, off the main thread, and reports the
 * HTTP status (-1 when the request could not be made) on the main thread.
 */
public class UploadUtil {

    public interface UploadCallback {
        void doUploadCallback(int status);
    }

    /**
     * One client serves every instance, so their requests share OkHttp's connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private UploadCallback mCallback = null;

    private UploadUtil() {
    }

    /**
     * Each call returns a new instance, so a callback set on one instance is not seen by another.
     */
    public static UploadUtil getInstance(Context context, int type) {
        return new UploadUtil();
    }

    public void setUpLoadDoneCallback(UploadCallback callback) {
        this.mCallback = callback;
    }

    public void uploadFile(final String filePath, final String fileKey, final String url,
                           final Map<String, String> params) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                final File file = new File(filePath);
                // The file part goes under fileKey with the file's own name and a generic binary
                // type; text fields follow in the map's iteration order.
                final MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                        .addFormDataPart(fileKey, file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        body.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                // execute blocks this background thread until the reply; any status, 4xx and 5xx
                // included, becomes the result, and the response is closed afterwards.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body.build()).build()).execute()) {
                    status = response.code();
                } catch (IOException e) {
                    status = -1;
                }
                // A final copy is needed because status is assigned in two branches, and the
                // anonymous Runnable can only capture a final local.
                final int result = status;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCallback != null) mCallback.doUploadCallback(result);
                    }
                });
            }
        }).start();
    }
}
