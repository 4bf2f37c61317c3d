/*
 * Hosts a feed list as a page of a scrollable header pager, with a RecyclerView inside a
 * SmartRefreshLayout bound through ButterKnife. The first page loads lazily, once, when the
 * fragment is both initialised and visible. Later pages come from the load-more gesture, and a
 * retry after failure reloads from the start. The presenter created in newInstance calls back
 * fillData with its accumulated list, which the fragment hands to a DynamicAdapter, and calls
 * finishLoadingAnim to end load-more animations.
 */
package com.melvabex.joke.jokemodule.personnel.dynamicold;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.baselibrary.utils.RecyclerViewUtils;
import com.melvabex.joke.baselibrary.widget.headerviewpager.ScrollableContainer;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicBean;
import com.melvabex.joke.jokemodule.R;

import java.util.List;

@Deprecated
public class DynamicFragment extends BaseMvpFragment<DynamicContract.Presenter> implements DynamicContract.View, ScrollableContainer {

    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recyclerview)
    RecyclerView mRecycleView;
    /**
     * Created in initValues. fillData writes into it, so presenter callbacks must not arrive
     * before initValues has run.
     */
    private DynamicAdapter mAdapter;

    /**
     * Ensures the lazy first load runs at most once.
     */
    private boolean mLazyLoaded;
    /**
     * Set only after the adapter exists, so a visibility hint arriving earlier cannot start a load
     * that would fill a missing adapter.
     */
    private boolean mInited;

    @Override
    public int getLayoutId() {
        return R.layout.joke_dynamic_fragment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // A vertical divider drawn with a drawable resource separates the list items.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable verticalDivider = getContext().getResources().getDrawable(R.drawable.joke_divider_list_grey_8dp);
        dividerItemDecoration.setDrawable(verticalDivider);
        mRecycleView.addItemDecoration(dividerItemDecoration);
        // Pull-to-refresh is off, so onRefresh is never the trigger. Only load-more asks the
        // presenter for the next page.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadData(false);
            }
        });
    }

    @Override
    public void initValues(Bundle arguments) {
        mAdapter = new DynamicAdapter(getContext());
        // The adapter is attached before any refresh can start, so the first fillData finds it in
        // place.
        mRecycleView.setAdapter(mAdapter);

        // Loads now if the fragment is already visible. Otherwise setUserVisibleHint does it once
        // mInited is set.
        if (getUserVisibleHint()) {
            refresh();
            mLazyLoaded = true;
        }
        mInited = true;
    }

    @Override
    public View getScrollableView() {
        return mRecycleView;
    }

    @Override
    public void moveToTop() {
        if (mRecycleView == null) return;
        RecyclerViewUtils.MoveToPosition((LinearLayoutManager) mRecycleView.getLayoutManager(), mRecycleView, 0);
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

    public static DynamicFragment newInstance(int type, String userId) {
        DynamicFragment fragment = new DynamicFragment();
        DynamicPresenter presenter = new DynamicPresenter(type, userId);
        MvpUtils.bindViewAndPresenter(presenter, fragment);
        return fragment;
    }

    @Override
    public void fillData(List<DynamicBean> allList, List<DynamicBean> newList, boolean isRefresh) {
        // Switches to the loaded state only when the list has items. After an empty refresh, the
        // presenter has already called showEmpty, and that state stays. setData still runs, so an
        // empty refresh clears the rows.
        if (ObjectUtils.isNotEmpty(allList)){
            showLoadSuccess();
        }
        mAdapter.setData(allList);
    }

    @Override
    public void finishLoadingAnim(boolean isRefresh, boolean isEmptyResult) {
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh();
        } else {
            // Puts the footer into no-more-data mode, which ends further load-more on an empty
            // page.
            if (isEmptyResult) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }

        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only after initValues has run and only if the lazy load has not happened yet.
        if (isVisibleToUser && mInited && !mLazyLoaded) {
            refresh();
            mLazyLoaded = true;
        }
    }

    @Override
    protected void onLoadRetry() {
        getPresenter().loadData(true);
    }
}
