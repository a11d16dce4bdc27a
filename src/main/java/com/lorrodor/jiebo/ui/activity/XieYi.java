/*
 * Shows one of four bundled HTML agreement pages in a WebView with a matching header title, both
 * chosen by the integer "type" intent extra. onCreate reads the extra first, then initLayout sets
 * the title and sets up the WebView, and then initData loads the page. That order matters because
 * both later steps branch on mType, and initData uses the WebView that initLayout looks up.
 */
package com.lorrodor.jiebo.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorrodor.jiebo.R;
import com.lorrodor.jiebo.util.activity.HeadMvpActivity;

public class XieYi extends HeadMvpActivity {

    private WebView mWebView=null;

    private static final String URL="http://app.example/h5/";

    private int mType=-1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_aboutus);
        loadData();
        initLayout();
        initData();
    }

    private void loadData(){
        // A missing extra yields 0, so the screen falls back to the first page. Values outside 0
        // to 3 leave the title unset and the WebView empty.
        mType=getIntent().getIntExtra("type",0);
    }

    private void initData(){
        if(mType==0){
            mWebView.loadUrl("file:///android_asset/web/spsSignUp.html");
        }else if(mType==1){
            mWebView.loadUrl("file:///android_asset/web/authorization.html");
        }else if(mType==2){
            mWebView.loadUrl("file:///android_asset/web/balance.html");
        }else if(mType==3){
            mWebView.loadUrl("file:///android_asset/web/privacy.html");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initLayout(){
        if(mType==0){
            headLoding("停车用户注册协议");
        }else if(mType==1){
            headLoding("免密扣款授权协议");
        }else if(mType==2){
            headLoding("停车余额充值协议");
        }else if(mType==3){
            headLoding("用户隐私政策");
        }
        mWebView=findViewById(R.id.web);
        WebSettings settings=mWebView.getSettings();
        settings.setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setJavaScriptEnabled(true);//设置可以运行JS脚本
        settings.setJavaScriptEnabled(true);//使用JS脚本
    }




    public void lodurl(final WebView webView, final String url)
    {
        // Posting queues the load on the view's message queue, so it runs on the UI thread after
        // pending work, whichever thread calls this method.
        webView.post(new Runnable()
        {
            public void run()
            {
                webView.loadUrl(url);
            }
        });
    }


    @Override
    public void headOtherEvent() {

    }

}
