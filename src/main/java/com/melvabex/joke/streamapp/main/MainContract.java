/*
 * Pairs the main screen's view and presenter types. Both only extend the base view and presenter
 * contracts and add no methods.
 */
package com.melvabex.joke.streamapp.main;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;

public class MainContract {
    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
    }
}
