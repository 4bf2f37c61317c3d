/*
 * Presenter base storing one view reference; getView returns null until setView is called.
 */
package com.melvabex.joke.baselibrary.base;

/**
 * 持有 View 的 Presenter
 */
public abstract class BaseMvpPresenter<V> implements BasePresenter {

    private V mView;

    public void setView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
