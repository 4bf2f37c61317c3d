package com.melvabex.joke.baselibrary.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 列表滚动工具
 */
public class RecyclerViewUtils {

    /**
     * Brings the item to the top of the list: within the visible range by scrolling by its offset,
     * else by jumping to it.
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView recyclerView, int position) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (position <= firstItem || position > lastItem) {
            manager.scrollToPositionWithOffset(position, 0);
        } else {
            int top = recyclerView.getChildAt(position - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        }
    }
}
