/*
 * Shows the current user's own joke posts in a refreshable list built on the shared joke list
 * fragment. On start it triggers the base class's automatic pull-to-refresh and sets a material
 * refresh header. Scrolling near the end calls onPreLoadMore, which asks the presenter for the
 * next page. Tapping a row's delete icon opens a confirm dialog, the presenter sends the deletion,
 * and onDeleteCardSuccess removes the row at the position captured when that row was bound.
 */
package com.melvabex.joke.jokemodule.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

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
import com.melvabex.joke.jokemodule.card.adapter.JokeCardListAdapter;

public class CardListFragment extends JokeListFragment<CardListContract.Presenter> implements CardListContract.View, JokeCardListAdapter.CardListItemListener, OnPreLoadMoreListener {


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
        // The first load goes through the base class's autoPullRefresh rather than a direct
        // presenter call.
        autoPullRefresh();
        initHeader();
    }

    @Override
    protected void initAdapter() {
        // The guard means the adapter and its listeners are created and attached only once, even
        // if initAdapter runs again.
        if (mAdapter == null) {
            // The fragment is passed as the adapter's comment-click listener and is also
            // registered as the generic item listener and the card delete listener.
            mAdapter = new JokeCardListAdapter(getActivity(), this);
            mAdapter.setJokeListItemListener(this);
            ((JokeCardListAdapter) mAdapter).setCardListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }

    public static CardListFragment newInstance() {
        return new CardListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_card;
    }


    @Override
    public void onDeleteCardClick(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        DialogUtils.showCustomMessageDialog(getActivity(), "确定删除该帖子吗?", "取消", "确定", new DialogUtils.OnButtonClickListener() {
            @Override
            public void onConfirmButtonClick() {
                // The position is the one captured when the row was bound, and it comes back
                // unchanged in onDeleteCardSuccess.
                getPresenter().deleteCard(jokeArticle, position);
            }
        });
    }


    @Override
    public void onDeleteCardSuccess(int position) {
        // Removes the row by the index the presenter echoes back from deleteCard.
        mAdapter.removeToList(position);
    }

    @Override
    public void onJokeArticleChangeEvent(JokeArticleChangedEvent jokeArticleChangeEvent) {
        super.onJokeArticleChangeEvent(jokeArticleChangeEvent);
    }

    @Override
    protected View getStatusViewHolder() {
        return mFlGloadingContainer;
    }

    private void stopSwitchVideoPlay() {
    }

    @Override
    protected View getEmptyView() {
        // With a null parent and attachToRoot false, the view comes back unattached, and its root
        // layout params are not resolved against a parent.
        return LayoutInflater.from(getActivity()).inflate(R.layout.joke_card_list_empty, null, false);
    }

    @Override
    public void onPreLoadMore() {
        // Requests the next page. The presenter drops this request and only ends the load
        // animation while another load is still running.
        getPresenter().loadData(false);
    }

    @Override
    protected String getCurrentPageName() {
        return "我的帖子";
    }

    private void initHeader() {
        // Replaces the header of the base class's refresh layout.
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }
}
