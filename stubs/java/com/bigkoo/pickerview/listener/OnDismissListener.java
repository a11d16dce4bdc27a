// Stand-in for Android-PickerView's OnDismissListener (not served by any registry): gets the picker closed.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
