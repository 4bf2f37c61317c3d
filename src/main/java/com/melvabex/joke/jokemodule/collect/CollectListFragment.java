/*
 * Shows the user's collected articles in a refreshable list built on the shared joke list
 * fragment. On start it shows the loading state and asks the presenter for a fresh first page;
 * onPreLoadMore loads further pages. Uncollecting goes through a confirm dialog and the presenter.
 * A row is removed either in onCancelCollectSuccess or when a JokeArticleChangedEvent reports its
 * article as no longer collected. Each removal calls autoPlay, and the event path shows the empty
 * view once the adapter holds no data.
 */
package com.melvabex.joke.jokemodule.collect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.refresh.OnPreLoadMoreListener;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.collect.adapter.JokeCollectListAdapter;

public class CollectListFragment extends JokeListFragment<CollectListContract.Presenter> implements CollectListContract.View, JokeCollectListAdapter.CollectListItemListener, OnPreLoadMoreListener {


    @BindView(R2.id.ll_root)
    LinearLayout llRoot;

    @BindView(R2.id.fl_gloading_container)
    FrameLayout mFlGloadingContainer;


    @Override
    public void onResume() {
        super.onResume();
        stopSwitchVideoPlay();
    }

    @Override
    public void initValues(Bundle bundle) {
        super.initValues(bundle);
        NightAndStatusUtils.getInstance().solveVideoLandscape(llRoot);
        // Here the first load is started directly: the loading view is shown, then a refresh is
        // requested.
        showLoading();
        getPresenter().loadData(true);
        initHeader();
    }

    @Override
    protected void initAdapter() {
        if (mAdapter == null) {
            // The fragment is passed as the comment-click listener and is registered both as the
            // generic item listener and as the uncollect listener.
            mAdapter = new JokeCollectListAdapter(getActivity(), this);
            mAdapter.setJokeListItemListener(this);
            ((JokeCollectListAdapter) mAdapter).setCollectListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }

    public static CollectListFragment newInstance() {
        return new CollectListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_collect;
    }


    @Override
    public void onCancelCollectClick(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        DialogUtils.showCustomMessageDialog(getActivity(), "确定取消收藏?", "取消", "确定", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // The position is the one captured when the row was bound, and it comes back
                // unchanged in onCancelCollectSuccess.
                getPresenter().cancelCollect(jokeArticle, position);
            }
        });
    }


    @Override
    public void onCancelCollectSuccess(int position) {
        mAdapter.removeToList(position);

        // Both removal paths call the base class's autoPlay after removing the row.
        autoPlay();
    }

    @Override
    public void onJokeArticleChangeEvent(JokeArticleChangedEvent jokeArticleChangeEvent) {
        // Events for articles that are no longer collected remove the matching row here instead of
        // reaching the base handler. All other changes go to super.
        if (!jokeArticleChangeEvent.jokeArticle.isCollected()) {
            // The position comes from the presenter's data list. A value of -1 means the article
            // is not listed, and nothing is removed.
            int position = getPresenter().getItemPosition(jokeArticleChangeEvent.jokeArticle.getArticleId());
            if (position >= 0) {
                mAdapter.removeToList(position);
                autoPlay();
            }

            // This check also runs when nothing was removed, so an event for an absent article
            // still shows the empty view if the adapter has no data.
            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                showEmptyView();
            }
        } else {
            super.onJokeArticleChangeEvent(jokeArticleChangeEvent);
        }
    }

    @Override
    protected View getStatusViewHolder() {
        return mFlGloadingContainer;
    }

    private void stopSwitchVideoPlay() {
    }

    @Override
    protected View getEmptyView() {
        // Inflated unattached, with a null parent, the same way as the card list's empty view.
        return LayoutInflater.from(getActivity()).inflate(R.layout.joke_collect_list_empty, null, false);
    }

    @Override
    public void onPreLoadMore() {
        // Requests the next page. The presenter uses the last loaded article's id as its cursor.
        getPresenter().loadData(false);
    }

    @Override
    protected String getCurrentPageName() {
        return "我的收藏";
    }

    private void initHeader() {
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }
}
