package com.melvabex.joke.baselibrary.base;

/**
 * MVP 中的 Presenter：start 在页面的视图就绪后调用，destroy 在页面销毁时调用
 */
public interface BasePresenter {

    void start();

    void destroy();
}
