/*
 * Routable host for the search screen that builds the search fragment and binds a fresh presenter
 * and the fragment to each other.
 */
package com.melvabex.joke.search.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.search.presenter.SearchPresenter;

/**
 * V Presenter代理View，是View与Model交流的桥梁与纽带
 * Activity中完成View的实例化，Presenter的实例化，双方之间的关系绑定
 */
@RouteNode(path = "/searchActivity", desc = "搜索")
public class SearchActivity extends BaseMvpActivity<SearchFragment> {

    @Override
    protected void init(@Nullable Bundle savedInstanceState, SearchFragment view) {
        SearchPresenter presenter = new SearchPresenter();
        presenter.setView(view);
        // The fragment requests hot words through getPresenter() in initView, so the presenter
        // must be set before that runs.
        view.setPresenter(presenter);
    }

    @Override
    protected SearchFragment createMVPFragment() {
        return SearchFragment.newInstance();
    }
}
