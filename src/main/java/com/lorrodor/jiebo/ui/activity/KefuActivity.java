/*
 * Shows a customer-service web page inside a pull-to-refresh container, swapping the container's
 * content between the WebView and an inflated error view. onCreate must call initLayout before
 * initData, because initData loads into the WebView that initLayout finds and configures. The
 * WebViewClient shows and hides the loading indicator, removes four page elements after each load,
 * sends one special link to the phone dialer, and shows the error view on failures.
 * Pull-to-refresh, the error view's retry label and the back key all act on the same WebView.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class KefuActivity extends HeadMvpActivity implements View.OnClickListener  , OnRefreshListener {

    /**
     * Base address: the page is URL + "kefu.html", and the link URL + "connect" is caught in
     * shouldOverrideUrlLoading.
     */
    private      static final     String URL = "https://app.example/h5/";
    private              WebView mWebView = null;
    private SmartRefreshLayout mSmartRefreshLayout = null;
    /**
     * Error view, inflated once and shown in the refresh container instead of the WebView after a
     * load error; its txt_connect label reloads the page.
     */
    private                  View mEmpty = null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_kefuh5);

        initLayout();
        initData();
    }

    private void initData() {
        mWebView.loadUrl(URL  + "kefu.html");
    }

    @SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
    private void initLayout() {
        
        headLoding("客服");
        // Inflated with no parent because it is only attached later through setRefreshContent.
        mEmpty = LayoutInflater.from(this).inflate(R.layout.layout_web_error,null);
        TextView txtConnect = mEmpty.findViewById(R.id.txt_connect);
        txtConnect.setOnClickListener(this);

        mWebView = findViewById(R.id.web);
        mSmartRefreshLayout = findViewById(R.id.srl_web);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; load-more is turned off.
        mSmartRefreshLayout.setEnableLoadMore(false);

        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the javascript: URLs run in onPageFinished to take effect.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Every resource load puts the WebView back as the refresh content, so a
                // successful retry replaces the error view.
                mSmartRefreshLayout.setRefreshContent(mWebView);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The indicator started in onPageStarted is hidden before the page is altered.
                hideLoading();
                // Strip the page's own status and toolbar elements
                view.loadUrl("javascript:document.getElementById('statusholder').remove();");
                view.loadUrl("javascript:document.getElementById('progresstextholder').remove();");
                view.loadUrl("javascript:document.getElementById('ftsiappholder').remove();");
                view.loadUrl("javascript:document.getElementById('tlbstoolbar').remove();");
                super.onPageFinished(view,url);
                Log.e("zlz",  "onPageFinished") ;
            }

            @Override

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                hideLoading();
                // A failed load swaps the WebView out for the error view, so the user sees the
                // retry label.
                mSmartRefreshLayout.setRefreshContent(mEmpty);
                Log.e("zlz",  "onReceivedError") ;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
            {
                super.onReceivedHttpError(view, request, errorResponse);
                Log.e("zlz",  "onReceivedHttpError") ;
                // This callback receives an HTTP error status for any requested resource, and it
                // also swaps in the error view.
                mSmartRefreshLayout.setRefreshContent(mEmpty);
            }

            @Override
            public  boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // Exact string match; returning true tells the WebView the app handled the link,
                // so it does not navigate.
                if (url.equals(URL + "connect"))
                {
                    connect();
                    return true;
                }
                lodurl(view, url);
                // Returning false lets the WebView load the url itself.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.txt_connect)
        {
            // Retry from the error view reloads the start page.
            initData();
        }
    }


    @Override
    public void headOtherEvent() {

    }

    public void connect()
    {
        Intent intent = new Intent();
        // ACTION_DIAL only opens the dialer with the number filled in; no call is placed, so no
        // call permission is needed.
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }


    public void lodurl(WebView openurl, final String url)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                openurl.loadUrl(url);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when there is none does the activity handle
        // the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebView.canGoBack())) {
            mWebView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // finishRefresh(0) ends the refresh animation at once, then the start page is loaded
        // again, not the current page.
        refreshLayout.finishRefresh(0);
        initData();
    }
}
