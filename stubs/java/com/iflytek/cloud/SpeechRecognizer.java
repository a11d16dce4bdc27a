// Stand-in for iFlytek MSC's SpeechRecognizer (not served by any registry): no speech service here; the
// recognizer takes its parameters and does nothing.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer {
    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) { return new SpeechRecognizer(); }

    public boolean setParameter(String key, String value) { return true; }

    public void cancel() { }

    public boolean destroy() { return true; }
}
