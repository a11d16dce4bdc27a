/*
 * Shows the invoicing notice page bundled with the app in a WebView, titled 开票须知, with JavaScript
 * turned on.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

/**
 * 开票须知: the bundled page web/invoice.html.
 */
public class InvoiceNoticeWebActivity extends HeadMvpActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invoicenotice);
        headLoding("开票须知");
        WebView webView = (WebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/web/invoice.html");
    }

    @Override
    public void headOtherEvent() {

    }
}
