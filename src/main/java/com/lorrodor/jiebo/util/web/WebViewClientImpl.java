package com.lorrodor.jiebo.util.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sends every link the page opens through Router (app pages, the dialer, or a load here).
 */
public class WebViewClientImpl extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return Router.getInstance().handleWebUrl(view, url);
    }
}
