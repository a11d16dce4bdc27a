/*
 * Hosts a web page in a WebView that is used either for card binding or for password-free
 * settings. The choice comes from the Intent extra "type": 0 gives the card-binding title, any
 * other value the settings title. The page address carries the type and the stored login token; if
 * no user is logged in, only a toast is shown. When the page navigates to the address in DONE_URL,
 * an EpayEvent is posted and the activity closes. Refresh and load-more on the surrounding
 * SmartRefreshLayout are switched off.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mic.etoast2.Toast;
import com.lorrodor.baselibrary.app.UserManagner;
import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.database.DatabaseManager;
import com.lorrodor.jiebo.event.EpayEvent;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

public class EPay extends HeadMvpActivity {

    private final String DONE_URL = "http://app.carpark.example/h5/Agreement?t=success";

    private WebView mWebView = null;

    private int mType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ac_kefuh5);
        loadData();
        initLayout();
        initData();
    }

    private void loadData() {
        // Defaults to 0 when the extra is missing, which selects the card-binding title.
        mType = getIntent().getIntExtra("type", 0);
    }

    @SuppressLint({"InflateParams", "SetJavaScriptEnabled"})
    private void initLayout() {
        if (mType == 0)
            headLoding("绑卡");
        else
            headLoding("免密设置");
        mWebView = (WebView) findViewById(R.id.web);
        SmartRefreshLayout srl = (SmartRefreshLayout) findViewById(R.id.srl_web);
        srl.setEnableRefresh(false);
        srl.setEnableLoadMore(false);

        WebSettings mWebSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure sub-resources on Lollipop and
            // newer. Earlier versions allow mixed content by default.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSettings.setPluginState(WebSettings.PluginState.ON);
        //settings 的设计
        mWebSettings.setJavaScriptEnabled(true);
        // A cached copy is used whenever one exists, even if it is stale; the network is used only
        // on a cache miss.
        mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        mWebSettings.setDomStorageEnabled(true);

        /*
         * 设置  Web View Client
         */

        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load on any certificate error instead of proceeding.
                handler.cancel();//证书无效时停止加载
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only an exact string match counts as completion, so an added parameter or a
                // different scheme keeps loading.
                if (!url.equals(DONE_URL)) {
                    lodurl(view, url);
                    return false;
                } else {
                    // Returning true keeps the WebView from loading the completion page itself.
                    done();
                    return true;
                }
            }
        });
        if (UserManagner.isLogin()) {
            // The token is read from DatabaseManager when the screen opens and is sent as a query
            // parameter.
            lodurl(mWebView, "https://app.carpark.example/content/bank/Operation.html?type=" + mType +
                    "&token=" + DatabaseManager.getInstance().getToken());
            // The logged address leaves out the token.
            Log.e("url", "https://app.carpark.example/content/bank/Operation.html?type=" + mType);
        } else {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void headOtherEvent() {

    }

    public void lodurl(WebView mWebView, String strUrl) {
        mWebView.loadUrl(strUrl);
    }

    private void done() {
        EventBus.getDefault().post(new EpayEvent());
        this.finish();
    }

    private void initData() {

    }
}
