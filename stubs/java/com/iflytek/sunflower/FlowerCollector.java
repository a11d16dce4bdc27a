// Stand-in for iFlytek's FlowerCollector statistics (not served by any registry): records nothing.
package com.iflytek.sunflower;

import android.content.Context;

public class FlowerCollector {
    public static void onEvent(Context context, String eventId) { }
}
