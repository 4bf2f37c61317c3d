/*
 * Main-screen presenter bound to MainContract.View through the base presenter, with start and
 * destroy hooks that do nothing.
 */
package com.melvabex.joke.streamapp.main;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;

public class MainPresenter extends BaseMvpPresenter<MainContract.View> implements MainContract.Presenter {


    @Override
    public void start() {

    }

    @Override
    public void destroy() {

    }
}
