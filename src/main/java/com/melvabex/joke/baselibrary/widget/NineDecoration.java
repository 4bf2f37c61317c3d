/*
 * Gives items in a grid RecyclerView offsets so that columns and rows are mSpace apart, with no
 * outer margin; any other layout manager is treated as one column.
 */
package com.melvabex.joke.baselibrary.widget;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 九宫格的间隔：同一行的格子之间、行与行之间留出 space
 */
public class NineDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final Drawable mDivider;

    public NineDecoration(int space, Drawable divider) {
        mSpace = space;
        mDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        // Example: with space 10 and 3 columns, left/right come out as 0/7, 3/4 and 6/0, so each
        // gap is 10 and each cell loses about the same width.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        outRect.top = position >= spanCount ? mSpace : 0;
    }
}
