/*
 * Routes URLs for a WebView through one lazily created singleton. The GET variant turns a few URL
 * patterns into app actions instead of loading them: the phone dialer, the main screen or the
 * wallet screen. It loads every other URL in the same WebView. The POST variant sends the body
 * straight to the WebView.
 */
package com.lorrodor.jiebo.util.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.lorrodor.jiebo.ui.activity.MyBag;
import com.lorrodor.jiebo.ui.activity.main.MainNew;

public class Router {
    private static final String EPAY_DONE_URL = "http://app.parking.example/h5/Agreement?t=success";

    private Router() {
    }

    /**
     * The instance is built when the holder class is first initialised, which the JVM does once
     * and thread-safely on the first call here.
     */
    public static final Router getInstance() {
        return HANDLER.ROUTER;
    }

    public boolean handleWebUrl(WebView webView, String url) {

        // A null url throws NullPointerException here; an empty one is reported as handled and
        // nothing loads.
        if (url.equals("")) {
            return true;
        } else if (url.contains("connect")) {
            callPhone(webView.getContext(), "tel:4000000000");
            return true;
        } else if (url.contains("gotopark.html")) {
            goMain(webView.getContext());
            return true;
        } else if (url.contains("gomywallet.html")) {
            goMyBag(webView.getContext());
            return true;
        }

        // Every path returns true, so callers cannot tell an intercepted URL from a loaded one.
        webView.loadUrl(url);


        return true;
    }

    public boolean handleWebUrl(WebView webView, String url, String content) {

        // The body is encoded with the platform default charset and sent as the raw POST data; no
        // pattern interception happens on this path.
        webView.postUrl(url, content.getBytes());

        return true;
    }

    private void callPhone(Context context, String tel) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse(tel);
        intent.setData(data);
        context.startActivity(intent);
    }

    private void goMain(Context context) {
        context.startActivity(new Intent(context, MainNew.class));
    }

    private void goMyBag(Context context) {
        context.startActivity(new Intent(context, MyBag.class));
    }

    private static final class HANDLER {
        public static final Router ROUTER = new Router();
    }
}
