/*
 * Tells whether a RecyclerView is near its end so more data should load: it compares the adapter's
 * item count with the LinearLayoutManager's last visible position and answers true once the gap is
 * three or less.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 默认在落后三条数据时执行加载更多.
 */
public class DefaultPreLoadMoreHook implements PreLoadMoreHook {

    private static final int PRE_LOAD_MORE_COUNT = 3;

    private RecyclerView mRecycleView;

    public DefaultPreLoadMoreHook(RecyclerView recycleView) {
        mRecycleView = recycleView;
    }


    @Override
    public boolean isNeedPreLoadMore(SmartRefreshLayout srl) {
        // A null adapter or a layout manager that is not a LinearLayoutManager throws here, and
        // the answer is false.
        try {
            int findLastVisibleItemPosition = findLastVisibleItemPosition(mRecycleView.getLayoutManager());
            int itemCount = mRecycleView.getAdapter().getItemCount();
            if (itemCount > PRE_LOAD_MORE_COUNT && findLastVisibleItemPosition != -1) {
                // For example, 20 items with position 17 visible gives 3, so true; position 16
                // gives 4, so false.
                int surplusData = itemCount - findLastVisibleItemPosition;
                if (surplusData <= PRE_LOAD_MORE_COUNT) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    private int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        return ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
    }
}
