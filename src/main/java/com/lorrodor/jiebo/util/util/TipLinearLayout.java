/*
 * Holds nothing until showTips is called; then the bar shows one orange tip line, becomes visible,
 * and passes any tap on the whole bar to the listener's goActivity.
 */
package com.lorrodor.jiebo.util.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bar that shows a tip once asked to; a tap on it hands over to the listener.
 */
public class TipLinearLayout extends LinearLayout {

    public interface myListener {
        void goActivity();
    }

    public TipLinearLayout(Context context) {
        super(context);
    }

    public TipLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showTips(final myListener listener) {
        // Clears any earlier tip so that repeated calls still leave exactly one TextView.
        removeAllViews();
        TextView tip = new TextView(getContext());
        tip.setText("车牌号不完整，点击上传行驶证完成车主认证");
        tip.setTextColor(Color.parseColor("#FF8800"));
        tip.setPadding(20, 10, 20, 10);
        addView(tip);
        setVisibility(VISIBLE);
        // The listener sits on the bar rather than the text, and each call replaces the previous
        // one.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goActivity();
            }
        });
    }
}
