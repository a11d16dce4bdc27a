// Stand-in for EToast2's Toast (not served by any registry): hands on to android.widget.Toast.
package com.mic.etoast2;

import android.content.Context;

public class Toast {
    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) { this.toast = toast; }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return new Toast(android.widget.Toast.makeText(context, text, duration));
    }

    public void show() { toast.show(); }

    public void cancel() { toast.cancel(); }
}
