// Stand-in for roughike's BottomBar (not served by any registry): a row of tabs read from an XML resource
// (<tabs><tab id="@+id/.." icon="@drawable/.." title=".."/></tabs>); selecting a tab marks it selected and
// reports its id to the OnTabSelectListener.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class BottomBar extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private OnTabSelectListener listener;
    private int current = -1;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(int xmlRes) {
        removeAllViews();
        tabs.clear();
        try (XmlResourceParser parser = getResources().getXml(xmlRes)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                TextView tab = new TextView(getContext());
                tab.setId(parser.getAttributeResourceValue(null, "id", NO_ID));
                int title = parser.getAttributeResourceValue(null, "title", 0);
                tab.setText(title != 0 ? getResources().getString(title) : parser.getAttributeValue(null, "title"));
                tab.setCompoundDrawablesWithIntrinsicBounds(0, parser.getAttributeResourceValue(null, "icon", 0), 0, 0);
                tab.setGravity(Gravity.CENTER);
                final int position = tabs.size();
                tab.setOnClickListener(v -> selectTabAtPosition(position));
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("bad tab resource " + xmlRes, e);
        }
    }

    public int getTabCount() { return tabs.size(); }

    public int findPositionForTabWithId(int tabId) {
        for (int i = 0; i < tabs.size(); i++) if (tabs.get(i).getId() == tabId) return i;
        return -1;
    }

    /**
     * Only stores the listener; the library also calls it right away, once, for the tab selected
     * at that moment.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) { this.listener = listener; }

    /** Selects without telling the listener. */
    public void setDefaultTabPosition(int position) { mark(position); }

    public void selectTabAtPosition(int position) {
        // An out-of-range position is silently ignored here, whereas the library throws
        // IndexOutOfBoundsException.
        if (position == current || position < 0 || position >= tabs.size()) return;
        mark(position);
        if (listener != null) listener.onTabSelected(tabs.get(position).getId());
    }

    private void mark(int position) {
        current = position;
        for (int i = 0; i < tabs.size(); i++) tabs.get(i).setSelected(i == position);
    }
}
