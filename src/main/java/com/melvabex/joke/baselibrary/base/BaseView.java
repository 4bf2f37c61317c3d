package com.melvabex.joke.baselibrary.base;

/**
 * MVP 中的 View
 */
public interface BaseView<P> {

    void setPresenter(P presenter);
}
