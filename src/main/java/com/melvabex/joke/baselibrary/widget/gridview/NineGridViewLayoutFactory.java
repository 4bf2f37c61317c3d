/*
 * Builds a RecyclerView on a six-column grid that cannot scroll on its own, paired with the
 * NineGridViewAdapter made by createGridViewAdapter. The span lookup reads item data from that
 * stored adapter, so createGridViewAdapter must run before the RecyclerView lays out any items.
 * Spacing comes from a NineDecoration, and the view fills its parent's width while wrapping its
 * content's height.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.widget.NineDecoration;
import com.melvabex.joke.baselibrary.widget.gridview.adapter.NineGridViewAdapter;

import java.util.List;

public class NineGridViewLayoutFactory extends GridViewLayoutFactory {
    /**
     * Six divides evenly by 1, 2 and 3, so an item can take the whole row, half of it or a third
     * of it.
     */
    private final int SPAN_COUNT = 6;
    /**
     * Set only by createGridViewAdapter and read by the span lookup; it stays null until that
     * method has run.
     */
    private  NineGridViewAdapter adapter;

    @Override
    public GridViewAdapter createGridViewAdapter(Context context) {
        adapter = new NineGridViewAdapter(context);
        return adapter;
    }

    @Override
    public RecyclerView createGridViewRecycleView(Context context, @NonNull List<GridViewItem> data, int mLayoutType) {
        RecyclerView rv = new RecyclerView(context);
        // Both scroll directions are disabled, so the grid never scrolls itself and its height
        // follows the WRAP_CONTENT params set below.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Span is the span count divided by the item's row count: row count 2 gives 6 / 2
                // = 3 columns (two items per row), and 3 gives 2 (three per row).
                int spanCount = gridLayoutManager.getSpanCount();
                GridViewItem gridViewItem = adapter.getItemBean(position);
                // A null item or a row count of 0 falls back to 6 / 3 = 2, which also avoids
                // dividing by zero.
                if (gridViewItem == null || gridViewItem.getRowCount() == 0) {
                    return spanCount / 3;
                } else {
                    return spanCount / gridViewItem.getRowCount();
                }
            }
        });
        rv.setLayoutManager(gridLayoutManager);
        // Item spacing is a pixel offset read from a dimension resource, drawn with a divider
        // drawable.
        rv.addItemDecoration(new NineDecoration(
                context.getResources().getDimensionPixelOffset(R.dimen.base_gridview_item_space),
                context.getResources().getDrawable(R.drawable.base_gridview_divider_background)));
        rv.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return rv;
    }

    @Override
    public void updateGridViewRecycleView(RecyclerView recyclerView, List<GridViewItem> oldData, List<GridViewItem> newData, int mLayoutType) {

    }
}
