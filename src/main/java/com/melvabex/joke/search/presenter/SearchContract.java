/*
 * Pairs the search screen's view and presenter interfaces: the presenter requests hot words and
 * reports them back through the view.
 */
package com.melvabex.joke.search.presenter;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.module.search.SearchBean;

/**
 * 契约类
 */
public class SearchContract {

    public interface View extends BaseView<Presenter> {

        void onGetSearchHotWordSuccess(SearchBean list);
    }

    public interface Presenter extends BasePresenter {

        void getSearchHotWord();
    }
}
