/*
 * Shows the current user's liked jokes on top of the shared joke list fragment, adding a
 * material-style refresh header and its own empty-state layout. newInstance pairs the fragment
 * with a JokeLikeListPresenter before it is attached. initValues then shows the loading state and
 * asks the presenter for a first, refreshing page.
 */
package com.melvabex.joke.jokemodule.personnel.like;

import android.os.Bundle;
import android.view.View;

import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;

import java.util.List;

public class JokeLikeListFragment extends JokeListFragment<JokeLikeListContract.Presenter>implements JokeLikeListContract.View {

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        showLoading();
        // Passing true makes the presenter reset its paging cursor before this first request.
        getPresenter().loadData(true);
        initHeader();
    }

    public static JokeLikeListFragment newInstance() {
        JokeLikeListFragment fragment = new JokeLikeListFragment();
        JokeLikeListPresenter presenter = new JokeLikeListPresenter();
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }

    @Override
    public void fillData(List<JokeArticle> dataList, List<JokeArticle> insertList, boolean refresh) {
        super.fillData(dataList, insertList, refresh);
    }

    private void initHeader() {
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }

    @Override
    protected View getEmptyView() {
        return View.inflate(getContext(), R.layout.joke_like_article_list_empty, null);
    }
}
