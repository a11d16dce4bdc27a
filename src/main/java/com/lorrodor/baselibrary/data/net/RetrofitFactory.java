package com.lorrodor.baselibrary.data.net;

import android.os.Handler;
import android.os.Looper;

import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.baselibrary.common.Constant;
import com.lorrodor.jiebo.database.DatabaseManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * One Retrofit for the app. The server is the system property "sps.server", else
 * Constant.SERVER_ADDRESS. A logged-in user's token goes out as the Authorization header.
 */
public class RetrofitFactory {

    private final Retrofit retrofit;

    private RetrofitFactory() {
        String url = System.getProperty("sps.server", Constant.SERVER_ADDRESS);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                String token = UserManagner.isLogin() ? DatabaseManager.getInstance().getToken() : null;
                if (token != null && request.header("Authorization") == null) {
                    request = request.newBuilder().header("Authorization", token).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // Retrofit posts callbacks to the main thread only when it runs on Dalvik, so say it here.
        Handler handler = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .callbackExecutor(handler::post)
                .build();
    }

    public static RetrofitFactory getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final RetrofitFactory INSTANCE = new RetrofitFactory();
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
