package com.lorrodor.jiebo.util.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lorrodor.baselibrary.ui.activity.BaseAcitivty;

/**
 * Base of the web screens: makes the WebView through the subclass's initializer. The subclass
 * places getWebView() in its layout and loads getUrl() (GET or POST) itself.
 */
public abstract class CoreWebActivity extends BaseAcitivty {

    private WebView mWebView = null;

    public abstract IWebViewInitializer setInitializer();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWebViewInitializer initializer = setInitializer();
        mWebView = initializer.initWebView(new WebView(this));
        mWebView.setWebViewClient(initializer.initWebViewClient());
        mWebView.setWebChromeClient(initializer.initWebChromeClient());
    }

    public WebView getWebView() {
        return mWebView;
    }

    /**
     * The RouteKeys.URL extra; null when the intent has none.
     */
    public String getUrl() {
        return getIntent().getStringExtra(RouteKeys.URL.name());
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            if (mWebView.getParent() != null) {
                ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            }
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
