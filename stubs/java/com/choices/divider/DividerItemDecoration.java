// Stand-in for com.choices.divider's DividerItemDecoration (not served by any registry): per adapter
// position, the lookup's horizontal divider is a band under the row and its vertical divider a band to the
// row's right (null: none); the space is reserved and painted in the divider's colour.
package com.choices.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    public interface DividerLookup {
        Divider getVerticalDivider(int position);

        Divider getHorizontalDivider(int position);
    }

    public static class SimpleDividerLookup implements DividerLookup {
        @Override
        public Divider getVerticalDivider(int position) { return null; }

        @Override
        public Divider getHorizontalDivider(int position) { return null; }
    }

    private final Paint paint = new Paint();
    private DividerLookup lookup = new SimpleDividerLookup();

    public void setDividerLookup(DividerLookup lookup) { this.lookup = lookup; }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) return;
        Divider vertical = lookup.getVerticalDivider(position), horizontal = lookup.getHorizontalDivider(position);
        outRect.set(0, 0, vertical == null ? 0 : vertical.size, horizontal == null ? 0 : horizontal.size);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) continue;
            Divider vertical = lookup.getVerticalDivider(position), horizontal = lookup.getHorizontalDivider(position);
            if (horizontal != null) {
                paint.setColor(horizontal.color);
                canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + horizontal.size, paint);
            }
            if (vertical != null) {
                paint.setColor(vertical.color);
                canvas.drawRect(child.getRight(), child.getTop(), child.getRight() + vertical.size, child.getBottom(), paint);
            }
        }
    }
}
