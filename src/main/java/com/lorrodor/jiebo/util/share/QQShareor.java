/*
 * Wraps a Tencent SDK instance to send a single web-page share to QQ. The caller supplies the page
 * URL, title, summary and image URL, and the SDK reports the outcome to the given IUiListener.
 */
package com.lorrodor.jiebo.util.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * Shares a web page to QQ; the result goes to the listener.
 */
public class QQShareor {

    private final Activity ACTIVITY;
    private final Tencent TENCENT;

    public QQShareor(Activity activity) {
        this.ACTIVITY = activity;
        // Each QQShareor creates its own Tencent instance from the application context.
        this.TENCENT = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
    }

    public void shareNormal(String url, String title, String desc, String img, IUiListener listener) {
        Bundle params = new Bundle();
        // The default share type: a link card with title, summary and image that opens the target
        // URL.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, img);
        // The share is started from the activity passed to the constructor.
        TENCENT.shareToQQ(ACTIVITY, params, listener);
    }
}
