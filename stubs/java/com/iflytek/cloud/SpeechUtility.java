// Stand-in for iFlytek MSC's SpeechUtility (not served by any registry): no speech service here; set-up only.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) { return new SpeechUtility(); }
}
