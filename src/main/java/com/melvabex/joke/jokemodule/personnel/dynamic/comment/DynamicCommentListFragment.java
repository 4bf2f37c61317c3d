/*
 * Shows a user's comment list as a page of a scrollable header pager. The presenter is bound in
 * newInstance, and both refresh and load-more call its loadData. It calls back fillData with the
 * whole list and the newest page, and finishLoadingAnim to end the refresh or load-more animation.
 * Pull-to-refresh is turned off. The lazy first load runs at most once, when the fragment is both
 * initialised and visible, and further pages come from the load-more gesture.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.comment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.RecyclerViewUtils;
import com.melvabex.joke.baselibrary.widget.headerviewpager.ScrollableContainer;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentFragment;

import java.util.List;

public class DynamicCommentListFragment extends MyCommentFragment<DynamicCommentListContract.Presenter> implements DynamicCommentListContract.View, ScrollableContainer {


    /**
     * Set at the end of initValues, so a visibility hint that arrives before the views and values
     * exist does not start a load.
     */
    private boolean mInited;
    /**
     * Makes the lazy first load run at most once, whichever of initValues or setUserVisibleHint
     * sees the fragment visible first.
     */
    private boolean mLazyLoaded;

    @Override
    public int getLayoutId() {
        return R.layout.user_fragemnt_dynamic_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // Only the bottom load-more gesture is active, and it asks the presenter for the next page
        // with the cursors it holds.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadData(false);
            }
        });
    }

    @Override
    protected void getMyCommentList() {

    }

    @Override
    protected void autoRefresh() {

    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        // If the fragment is already visible, load now. Otherwise the later
        // setUserVisibleHint(true) triggers the load once mInited is set.
        if (getUserVisibleHint()) {
            refresh();
            mLazyLoaded = true;
        }
        mInited = true;
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Needs all three conditions. A hint that arrives before initValues is ignored here and
        // picked up by initValues itself.
        if (isVisibleToUser && mInited && !mLazyLoaded) {
            refresh();
            mLazyLoaded = true;
        }
    }

    @Override
    public void moveToTop() {
        if (recyclerView == null) return;
        // Jumps to position 0. The cast requires the list's layout manager to be a
        // LinearLayoutManager.
        RecyclerViewUtils.MoveToPosition((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView, 0);
    }

    @Override
    public void refresh() {
        getPresenter().loadData(true);
    }

    @Override
    public void loadMore() {

    }

    @Override
    public String getTitle() {
        return getPresenter().getTitle();
    }

    @Override
    public void finishLoadingAnim(boolean isRefresh, boolean noMoreData) {
        // A refresh only ends the refresh animation. For load-more, noMoreData true puts the
        // footer into its no-more-data state, and false just ends the animation.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void fillData(List<MyCommentBean> allList, List<MyCommentBean> newList, boolean isRefresh) {
        if (isRefresh) {
            // On refresh the adapter takes the presenter's full list as its data.
            adapter.setData(allList);
        } else {
            // Expects the adapter's data to already end with newList, so the inserted range is its
            // last newList.size() items. For example, 30 items with 10 new gives start 20 and
            // count 10.
            adapter.notifyItemRangeInserted(adapter.getData().size() - newList.size(), newList.size());
        }
        // Every successful fill, first page or later, switches the page to its loaded state.
        showLoadSuccess();
    }

    @Override
    protected View getEmptyView() {
        return View.inflate(getContext(), R.layout.user_dynamic_comment_empty_view, null);
    }

    /**
     * The argument order here is id then type, while the presenter constructor takes type then
     * user id. The type also decides the title that getTitle returns.
     */
    public static DynamicCommentListFragment newInstance(String id, int type) {
        DynamicCommentListFragment fragment = new DynamicCommentListFragment();
        DynamicCommentListPresenter presenter = new DynamicCommentListPresenter(type, id);
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }


}
