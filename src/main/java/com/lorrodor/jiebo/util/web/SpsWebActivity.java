/*
 * Shows a web page under a title bar with a back button, and returns itself as its own WebView
 * setup provider. onCreate reads the title and an optional POST body from the launching Intent and
 * binds the header views. It then adds the WebView from getWebView to the content area and loads
 * the URL through Router, by POST when a body was given. The chrome client copies page titles into
 * the header, and the back button walks web history before closing.
 */
package com.lorrodor.jiebo.util.web;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;

public class SpsWebActivity extends CoreWebActivity implements IWebViewInitializer, View.OnClickListener {

    /**
     * Intent extra keys: TITTLE holds the header text and POST_CONTENT holds an optional POST
     * body.
     */
    public static final String TITTLE = "title";
    public static final String POST_CONTENT = "POST";

    private ImageView mReturn = null;
    private TextView mTitle = null;
    private LinearLayout mLlContent = null;

    /**
     * Default header text, replaced by loadData even when the extra is absent, in which case it
     * becomes null.
     */
    private String title = "sps";
    private String post = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_spsweb);
        // loadData must run before initLayout, which shows title, and initLayout must run before
        // initData, which needs mLlContent.
        loadData();
        initLayout();
        initData();
    }

    private void initData() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        mLlContent.addView(getWebView(), layoutParams);

        // Without a POST extra the URL goes through Router's pattern interception; with one it is
        // posted directly.
        if (post == null) {
            Log.e("zlz", getUrl());
            Router.getInstance().handleWebUrl(getWebView(), getUrl());
        } else {
            Router.getInstance().handleWebUrl(getWebView(), getUrl(), post);
        }
    }

    private void initLayout() {
        mReturn = (ImageView) findViewById(R.id.img_return);
        mTitle = (TextView) findViewById(R.id.txt_title);
        mTitle.setText(title);
        mLlContent = (LinearLayout) findViewById(R.id.ll_content);
        mReturn.setOnClickListener(this);
    }

    private void loadData() {
        title = getIntent().getStringExtra(TITTLE);
        post = getIntent().getStringExtra(POST_CONTENT);
    }

    @Override
    public IWebViewInitializer setInitializer() {
        return this;
    }

    @Override
    public WebView initWebView(WebView webView) {
        WebViewInitializer webViewInitializer = new WebViewInitializer();
        return webViewInitializer.createWebView(webView);
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new WebViewClientImpl();
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        // The lambda reads mTitle only when a title arrives, so it just needs initLayout to have
        // run by then.
        return new WebChromeClientImpl(title -> SpsWebActivity.this.mTitle.setText(title));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                // Back steps through the WebView's history first; the activity closes only when no
                // earlier page remains.
                if (getWebView().canGoBack()) {
                    getWebView().goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }
}
