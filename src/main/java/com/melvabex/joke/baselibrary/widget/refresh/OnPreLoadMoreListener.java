/*
 * A single callback, run when more items should be loaded early.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

/**
 * 预加载更多的监听
 */
public interface OnPreLoadMoreListener {

    void onPreLoadMore();
}
