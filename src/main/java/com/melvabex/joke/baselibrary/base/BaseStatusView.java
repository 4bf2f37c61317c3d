/*
 * Adds the four status display calls to the view that takes a presenter.
 */
package com.melvabex.joke.baselibrary.base;

/**
 * 带有加载中、加载成功、加载失败、空数据四种状态的 View
 */
public interface BaseStatusView<P> extends BaseView<P> {

    void showLoading();

    void showLoadSuccess();

    void showLoadFailed();

    void showEmpty();
}
