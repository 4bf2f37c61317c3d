/*
 * Hosts the dynamic article list as a scrollable page and is bound to its presenter in
 * newInstance. The first load runs lazily, once the page is both initialized and visible, and the
 * refresh layout's own pull-to-refresh and load-more are switched off. Results arrive through
 * fillData and finishLoadingAnim, and both post a PersonalHomeFragmentLoadFinishEvent. A delete
 * tap from the adapter opens a confirm dialog, and the presenter sends the request.
 * onDeleteArticleSuccess then removes the row and either shows the empty view or runs autoplay
 * again.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.article;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.RecyclerViewUtils;
import com.melvabex.joke.baselibrary.widget.headerviewpager.ScrollableContainer;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.event.PersonalHomeFragmentLoadFinishEvent;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.data.event.JokeDetailListChangeEvent;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class DynamicArticleListFragment extends JokeListFragment<DynamicArticleListContract.Presenter> implements DynamicArticleListContract.View, ScrollableContainer, DynamicArticleListAdapter.DynamicArticleListItemListener {
    /**
     * Set at the end of initValues; until then setUserVisibleHint must not load, because the
     * presenter and views may not be ready.
     */
    private boolean mInited;
    /**
     * Guarantees the first load happens once, whichever of initValues or setUserVisibleHint first
     * sees the page visible.
     */
    private boolean mLazyLoaded;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        super.initView(savedInstanceState, view);
    }

    @Override
    public void initValues(Bundle bundle) {
        super.initValues(bundle);
        //懒加载：当前可见时才刷新数据
        if (getUserVisibleHint()) {
            refresh();
            mLazyLoaded = true;
        }
        mInited = true;
        // Turns off refresh, load-more and the preload hooks on this layout, so its own gestures
        // start no loads; loads only come through refresh() and loadMore().
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnPreLoadMoreListener(null);
        mSmartRefreshLayout.setPreLoadMoreHook(null);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Handles a page that becomes visible after initValues ran. If the hint arrives before
        // initValues, mInited is false and initValues does the load instead.
        if (isVisibleToUser && mInited && !mLazyLoaded) {
            refresh();
            mLazyLoaded = true;
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycleView;
    }

    @Override
    public void moveToTop() {
        if (mRecycleView == null) return;
        // The cast requires a LinearLayoutManager or a subclass; any other layout manager throws
        // ClassCastException here.
        RecyclerViewUtils.MoveToPosition((LinearLayoutManager) mRecycleView.getLayoutManager(), mRecycleView, 0);
    }

    @Override
    public void refresh() {
        getPresenter().loadData(true);
    }

    @Override
    public void loadMore() {
        getPresenter().loadData(false);
    }

    @Override
    public void autoPullRefresh() {

    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    protected void initAdapter() {
        // The adapter is built only once, so the delete permission is read from the presenter at
        // first creation and not re-checked later.
        if (mAdapter == null) {
            mAdapter = new DynamicArticleListAdapter(getActivity(),this, getPresenter().canDeleteArticle());
            ((DynamicArticleListAdapter)mAdapter).setDynamicItemListener(this);
            mAdapter.setJokeListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }

    public static DynamicArticleListFragment newInstance(String userId, int dynamicType) {
        DynamicArticleListFragment fragment = new DynamicArticleListFragment();
        DynamicArticleListPresenter presenter = new DynamicArticleListPresenter(dynamicType, userId);
        // The page type chooses the list: 1 is liked articles, 2 is comments and 3 is the user's
        // own posts.
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }

    @Override
    public void onAttentionUserEvent(AttentionUserEvent event) {
        //DynamicArticleListFragment里不处理关注事件
    }

    @Override
    public void onDeleteArticleClick(JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        DialogUtils.showCustomMessageDialog(getActivity(), "确定删除该帖子吗?", "取消", "确定", new DialogUtils.OnButtonClickListener() {

            @Override
            public void onConfirmButtonClick() {
                // The dialog confirms only; the row is removed later, when the presenter reports
                // success for this position.
                getPresenter().deleteArticle(jokeArticle, position);
            }
        });
    }

    @Override
    public void onDeleteArticleSuccess(int position) {
        // The row is removed first and the count is checked after; an emptied list shows the empty
        // view, otherwise autoPlay runs on the remaining cards.
        mAdapter.removeToList(position);
        if (mAdapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            autoPlay();
        }
    }

    @Override
    protected View getEmptyView() {
        // 3：我发布的帖子
        if (getPresenter().getDynamicPageType() == 3) {
            // Only type 3 uses the card layout, whose placeholder image depends on whether the
            // list owner is the logged-in user; every other type uses one fixed layout.
            View emptyView = View.inflate(getContext(), R.layout.joke_card_list_empty, null);
            ImageView iv_emptyImg = emptyView.findViewById(R.id.iv_emptyImg);
            iv_emptyImg.setImageResource(getPresenter().getEmptyImgResourceId());
            return emptyView;
        } else {
            return View.inflate(getContext(), R.layout.joke_like_article_list_empty, null);
        }
    }

    @Override
    public void finishLoadingAnim(boolean isRefresh, boolean noMoreData) {
        // A refresh always clears the no-more-data flag, while a load-more passes it through; the
        // event carries both values either way.
        if (isRefresh) {
            getSwitchUtil().setListNoMoreData(false);
        } else {
            getSwitchUtil().setListNoMoreData(noMoreData);
        }
        EventBus.getDefault().post(new PersonalHomeFragmentLoadFinishEvent(isRefresh,noMoreData));
    }

    @Override
    public void fillData(List<JokeArticle> list, List<JokeArticle> newList, boolean isRefresh) {
        showLoadSuccess();
        if (isRefresh) {
            // On a successful refresh the presenter calls finishLoadingAnim(true, false) first, so
            // two load-finish events are posted: that one and this refresh-only one.
            EventBus.getDefault().post(new PersonalHomeFragmentLoadFinishEvent(true));
            mAdapter.setData(list);
            // Videos are released only while this fragment's activity is on top, so a refresh that
            // finishes behind another activity leaves that activity's players alone.
            if (ActivityUtils.getTopActivity() == getActivity()) {
                MyVideoManager.releaseAllVideos();
            }
            autoPlay();
        } else {
            // The range comes from the adapter's current size, which must already include newList.
            // For example, 20 items with 5 new ones notifies an insert at 15 with a count of 5.
            mAdapter.notifyItemRangeInserted(mAdapter.getData().size() - newList.size(), newList.size());
        }

        // Only when a detail list exists: a refresh releases and drops it, while load-more appends
        // the new articles and posts a change event.
        if (!CollectionUtils.isEmpty(mJokeDetailList)) {
            if (isRefresh) {
                getSwitchUtil().release();
                mJokeDetailList = null;
            } else {
                mJokeDetailList.addAll(newList);
                EventBus.getDefault().post(new JokeDetailListChangeEvent());
            }
        }
    }
}
