/*
 * Contract for a page that exposes its scrolling view, handles refresh, load-more and
 * scroll-to-top, and gives a title.
 */
package com.melvabex.joke.baselibrary.widget.headerviewpager;

import android.view.View;

public interface ScrollableContainer {

    // 获取滚动的View
    View getScrollableView();

    // 刷新
    void refresh();

    // 加载更多
    void loadMore();

    // 使列表滚动到顶部
    void moveToTop();

    String getTitle();
}
