/*
 * Passed to ShareService's share calls to add or remove a favorite, query the favorite state and
 * report a completed share.
 */
package com.melvabex.joke.componentservice.module.share;

/**
 * 收藏按钮的监听事件
 */
public interface ShareDialogListener {

    void favorite();

    void cancelFavorite();

    // 查询分享是否收藏
    boolean isFavorite();

    void shareSuccessed();
}
