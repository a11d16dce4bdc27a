package com.lorrodor.jiebo.util.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space (px) right of and below every cell of a grid.
 */
public class RightBottomItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RightBottomItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = space;
        outRect.bottom = space;
    }
}
