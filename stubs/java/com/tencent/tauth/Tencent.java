// Stand-in for the QQ SDK's Tencent (not served by any registry): there is no QQ app here, so no session
// is ever valid, login and share answer the listener's onError, and results carry nothing.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Tencent {
    private Tencent() { }

    public static Tencent createInstance(String appId, Context context) { return new Tencent(); }

    public boolean isSessionValid() { return false; }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", null));
        return -1;
    }

    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        listener.onError(new UiError(-1, "QQ is not installed", null));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) { return false; }

    public static boolean handleResultData(Intent data, IUiListener listener) { return false; }
}
