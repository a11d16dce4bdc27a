// Stand-in for SmartRefreshLayout's ClassicsHeader (not served by any registry): a text line shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setText("正在刷新...");
    }

    public ClassicsHeader setAccentColorId(int colorId) { return setAccentColor(ContextCompat.getColor(getContext(), colorId)); }

    public ClassicsHeader setAccentColor(int color) { setTextColor(color); return this; }
}
