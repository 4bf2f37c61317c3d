/*
 * A single check, given the refresh layout, of whether to load more early.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 判断是否需要预加载更多
 */
public interface PreLoadMoreHook {

    boolean isNeedPreLoadMore(SmartRefreshLayout srl);
}
