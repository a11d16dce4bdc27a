/*
 * Adds vertical space to a list. With space 16, the first item gets 16 px above it and every item
 * gets 16 px below, so rows are 16 px apart.
 */
package com.lorrodor.jiebo.util.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (px) above the first row and below every row.
 */
public class TopBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public TopBottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view with no adapter position (-1), no top space is added.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
