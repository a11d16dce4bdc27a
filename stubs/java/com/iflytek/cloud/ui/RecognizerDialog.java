// Stand-in for iFlytek MSC's RecognizerDialog (not served by any registry): a dialog holding the
// "textlink" credit line the code relabels; with no speech service, show() is followed (posted) by
// dismissal and the listener's onError.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog extends Dialog {
    private static final int ERROR_NO_SERVICE = 21001;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        TextView link = new TextView(context);
        link.setTag("textlink");
        setContentView(link);
    }

    public void setListener(RecognizerDialogListener listener) { this.listener = listener; }

    @Override
    public void show() {
        super.show();
        new Handler(Looper.getMainLooper()).post(() -> {
            dismiss();
            if (listener != null) listener.onError(new SpeechError(ERROR_NO_SERVICE, "no speech service"));
        });
    }
}
