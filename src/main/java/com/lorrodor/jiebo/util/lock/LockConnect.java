/*
 * Sends one HTTP GET per command on a shared static OkHttpClient, asynchronously, so the calls
 * return at once. Both outcomes of a call go through reply, which posts to the main looper, so the
 * listener always runs on the UI thread. The base address can be overridden by the system property
 * sps.server.
 */
package com.lorrodor.jiebo.util.lock;

import android.os.Handler;
import android.os.Looper;

import com.lorrodor.baselibrary.common.Constant;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Commands to a ground lock over the server's device path
 * (GET device/lock?id=&lt;lock&gt;&amp;cmd=status|up|down). The plain-text reply
 * "01|&lt;id&gt;|&lt;usable&gt;|&lt;state&gt;", or "err" on any failure, goes to the listener on
 * the main thread; a null listener gets nothing.
 */
public class LockConnect {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Built on the main looper, so it can post even when the LockConnect is created off the UI
     * thread.
     */
    private final Handler HANDLER = new Handler(Looper.getMainLooper());

    public void getStatus(String lock, SendListener l) {
        send(lock, "status", l);
    }

    public void up(String lock, SendListener l) {
        send(lock, "up", l);
    }

    public void down(String lock, SendListener l) {
        send(lock, "down", l);
    }

    private void send(String lock, String cmd, final SendListener l) {
        String base = System.getProperty("sps.server", Constant.SERVER_ADDRESS);
        // Makes sure exactly one slash separates the base from "device/lock", whether or not the
        // configured address ends with one.
        if (!base.endsWith("/")) base = base + "/";
        // The id and cmd are put into the query as given, without encoding.
        Request request = new Request.Builder().url(base + "device/lock?id=" + lock + "&cmd=" + cmd).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                reply(l, "err");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String info;
                try {
                    // The body is read before close, because it cannot be read once the response
                    // is closed.
                    info = response.body().string().trim();
                } catch (IOException e) {
                    info = "err";
                }
                response.close();
                // Anything but a four-field reply counts as a failure.
                reply(l, response.isSuccessful() && info.split("\\|").length >= 4 ? info : "err");
            }
        });
    }

    private void reply(final SendListener l, final String info) {
        if (l == null) return;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                l.sendCallback(info);
            }
        });
    }

    public interface SendListener {
        void sendCallback(String info);
    }
}
