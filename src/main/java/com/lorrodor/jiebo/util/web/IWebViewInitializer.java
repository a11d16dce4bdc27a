/*
 * Supplies a configured WebView plus the WebViewClient and WebChromeClient that the owning screen
 * attaches to it.
 */
package com.lorrodor.jiebo.util.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface IWebViewInitializer {
    WebView initWebView(WebView webView);
    WebViewClient initWebViewClient();
    WebChromeClient initWebChromeClient();
}
