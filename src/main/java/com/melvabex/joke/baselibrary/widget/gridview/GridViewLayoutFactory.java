/*
 * Builds the non-scrolling grid RecyclerView and the adapter for the image grid, and swaps the
 * layout manager when the column count changes. In dynamic mode the span count follows the item
 * count with the same thresholds the adapter uses for cell width, so columns and cell sizes agree.
 * Any other layout type uses three columns.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.melvabex.joke.baselibrary.R;

import java.util.List;

public class GridViewLayoutFactory {


    public GridViewAdapter createGridViewAdapter(Context context) {
        return new GridViewAdapter(context);
    }

    public RecyclerView createGridViewRecycleView(Context context, @NonNull List<GridViewItem> data, int layoutType) {
        RecyclerView rv = new RecyclerView(context);
        int spanCount = (layoutType == GridViewAdapter.LAYOUT_TYPE_DYNAMIC) ? getSpanCount(data.size()) : 3;
        // Both scroll directions are disabled, so the grid never scrolls inside its parent and its
        // height wraps its content.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(gridLayoutManager);
        // Spacing comes from the base_gridview_item_space dimension and the divider drawable.
        rv.addItemDecoration(new NormalVerGLRVDecoration(context.getResources().getDimensionPixelOffset(R.dimen.base_gridview_item_space), context.getResources().getDrawable(R.drawable.base_gridview_divider_background)));
        // Matches the parent's width and wraps the content in height.
        rv.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));

        return rv;
    }

    public void updateGridViewRecycleView(RecyclerView rv, List<GridViewItem> preData, List<GridViewItem> curData,int layoutType) {
        // The previous count is read from the current grid layout manager, falling back to the
        // dynamic rule. A new layout manager is set only when
        // the count changes, so equal counts keep the existing one.
        RecyclerView.LayoutManager preLayoutManager = rv.getLayoutManager();
        int preSpanCount = (preLayoutManager instanceof GridLayoutManager) ? ((GridLayoutManager) preLayoutManager).getSpanCount() : getSpanCount(preData.size());
        int curSpanCount = (layoutType == GridViewAdapter.LAYOUT_TYPE_DYNAMIC) ? getSpanCount(curData.size()) : 3;
        if (preSpanCount != curSpanCount) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(rv.getContext(), curSpanCount) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            rv.setLayoutManager(gridLayoutManager);
        }
    }

    /**
     * More than four items give 3 columns, two to four items give 2, and zero or one item gives 1;
     * for example, 5 items give 3 and 4 items give 2.
     */
    private int getSpanCount(int size) {
        int spanCount = 0;
        if (size > 4) {
            spanCount = 3;
        } else if (size > 1) {
            spanCount = 2;
        } else {
            spanCount = 1;
        }
        return spanCount;
    }
}
