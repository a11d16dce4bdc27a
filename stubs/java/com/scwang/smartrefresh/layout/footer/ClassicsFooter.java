// Stand-in for SmartRefreshLayout's ClassicsFooter (not served by any registry): a text line shown while
// loading more, or once there is no more data.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsFooter extends TextView {
    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 24, 0, 24);
        setNoMoreData(false);
    }

    public ClassicsFooter setAccentColorId(int colorId) { setTextColor(ContextCompat.getColor(getContext(), colorId)); return this; }

    public void setNoMoreData(boolean noMoreData) { setText(noMoreData ? "没有更多数据了" : "正在加载..."); }
}
