// Stand-in for Android-PickerView's BasePickerView (not served by any registry): an android Dialog holding
// either the caller's custom layout (handed to CustomListener.customLayout) or a title bar with a submit
// button, above a row of NumberPicker wheels.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    private final Dialog dialog;
    private final LinearLayout wheels;
    private OnDismissListener onDismissListener;

    /**
     * The default bar built here holds only the title and a submit button; Android-PickerView's
     * default top bar also has a cancel button.
     */
    protected BasePickerView(Context context, int layoutRes, CustomListener customListener, String title, boolean outSideCancelable) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, root, false);
            root.addView(custom);
            if (customListener != null) customListener.customLayout(custom);
        } else {
            LinearLayout bar = new LinearLayout(context);
            TextView titleView = new TextView(context), submit = new TextView(context);
            titleView.setText(title);
            submit.setText("确定");
            submit.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            bar.addView(submit);
            root.addView(bar);
        }
        wheels = new LinearLayout(context);
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(outSideCancelable);
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.onDismiss(this);
        });
    }

    /** Calls the select listener with the wheels' current choice. */
    public abstract void returnData();

    public void show() { dialog.show(); }

    public void dismiss() { dialog.dismiss(); }

    public boolean isShowing() { return dialog.isShowing(); }

    public void setOnDismissListener(OnDismissListener listener) { onDismissListener = listener; }

    /**
     * Wheels here are platform NumberPickers rather than the library's own WheelView.
     */
    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }
}
