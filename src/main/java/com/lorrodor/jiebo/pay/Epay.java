/*
 * Shows a web page inside a CoreWebActivity. onCreate reads a title and an optional POST body from
 * the launching intent, binds the header views, and adds the WebView to the content container. It
 * then either loads getUrl() with GET or posts the body to it. setInitializer returns this
 * activity, which supplies the WebView setup, an EpayWebClient and a WebChromeClientImpl through
 * its three init methods. Tapping the back image finishes the activity.
 */
package com.lorrodor.jiebo.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.web.CoreWebActivity;
import com.lorrodor.jiebo.util.web.IWebViewInitializer;
import com.lorrodor.jiebo.util.web.WebChromeClientImpl;
import com.lorrodor.jiebo.util.web.WebViewInitializer;

public class Epay extends CoreWebActivity implements IWebViewInitializer, View.OnClickListener {
    /**
     * Intent extra keys that FastPay.callCMBh5 uses to pass the page title and the form body.
     */
    public static final String TITTLE = "title";
    public static final String POST_CONTENT = "POST";
    private ImageView mReturn = null;
    private TextView mTitle = null;
    private LinearLayout mLlContent = null;
    /**
     * The default is overwritten in loadData; if the intent has no title extra, getStringExtra
     * makes it null.
     */
    private String title = "sps";
    private String post = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_spsweb);
        // Must run before initLayout and initData, because both read title and post.
        loadData();
        initLayout();
        initData();
    }

    private void initData() {
        mTitle.setText(title);

        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        mLlContent.addView(getWebView(), mLayoutParams);
        // A missing POST extra means a plain GET; otherwise the string is sent as the request
        // body.
        if (post == null) {
            getWebView().loadUrl(getUrl());

        } else {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            getWebView().postUrl(getUrl(), post.getBytes());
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
    public WebView initWebView(WebView webView) {
        return new WebViewInitializer().createWebView(webView);
    }

    @Override
    public WebViewClient initWebViewClient() {
        return new EpayWebClient(this);
    }

    @Override
    public WebChromeClient initWebChromeClient() {
        return new WebChromeClientImpl();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();

        }
    }

    @Override
    public IWebViewInitializer setInitializer() {
        return this;
    }
}
