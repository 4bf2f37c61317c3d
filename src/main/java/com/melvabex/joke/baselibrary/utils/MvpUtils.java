/*
 * Links a presenter and a view to each other, returning true on success and false after printing
 * any exception.
 */
package com.melvabex.joke.baselibrary.utils;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.baselibrary.base.BaseView;

public class MvpUtils {
    public MvpUtils() {
    }

    public static boolean bindViewAndPresenter(BaseMvpPresenter presenter, BaseView view) {
        try {
            presenter.setView(view);
            // If setView succeeded but this call throws, the presenter keeps the view even though
            // false is returned.
            view.setPresenter(presenter);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
