/*
 * Contract between the home screen and its presenter. The presenter loads joke categories from its
 * cache or from the network, and the view turns each category list into tabs and pager pages.
 */
package com.melvabex.joke.jokemodule.home;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.db.table.JokeCategory;

import java.util.List;

public class HomeContract {
    public interface View extends BaseView<Presenter> {
        void initTabTitle(List<JokeCategory> mJokeCategorys);
    }

    public interface Presenter extends BasePresenter {

        void requestJokeCategory(boolean init);

        void fillCachedJokeCategory();
    }

}
