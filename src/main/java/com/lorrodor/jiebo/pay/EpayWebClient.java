package com.lorrodor.jiebo.pay;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorrodor.jiebo.event.EpayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Client of the Epay page: when the bank sends it to the done URL, the result is posted as
 * EpayEvent and Epay closes; every other URL loads in the page.
 */
public class EpayWebClient extends WebViewClient {
    private static final String DONE_URL = "http://app.parking.example/h5/Agreement?t=success";

    private final Epay EPAY;

    public EpayWebClient(Epay epay) {
        this.EPAY = epay;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.equals(DONE_URL)) {
            EventBus.getDefault().post(new EpayEvent());
            EPAY.finish();
            return true;
        }
        return false;
    }
}
