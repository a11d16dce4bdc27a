// Stand-in for JPush's JPushInterface (not served by any registry): no push server here, so set-up
// registers nothing and no registration broadcast is ever sent.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) { }

    public static void init(Context context) { }
}
