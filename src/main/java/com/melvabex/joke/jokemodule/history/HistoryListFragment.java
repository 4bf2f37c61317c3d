/*
 * Fragment showing the user's viewing history as a joke list, with pull-to-refresh and load-ahead
 * paging. On setup it shows the loading state, asks the presenter for the first page, and binds
 * the top bar's right button to a confirm dialog that clears everything. Articles opened here are
 * kept out of history, because saving is turned off both in the adapter and through
 * canSaveHistory. onPreLoadMore asks for the page after the last item held.
 */
package com.melvabex.joke.jokemodule.history;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.refresh.OnPreLoadMoreListener;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;

/**
 * 历史记录列表
 */
public class HistoryListFragment extends JokeListFragment<HistoryContract.Presenter> implements HistoryContract.View, OnPreLoadMoreListener {

    @BindView(R2.id.ll_root)
    LinearLayout llRoot;
    @BindView(R2.id.fl_gloading_container)
    FrameLayout mFlGloadingContainer;
    @BindView(R2.id.topbar)
    Topbar mTopBar;

    @Override
    public void initValues(Bundle bundle) {
        super.initValues(bundle);
        NightAndStatusUtils.getInstance().solveVideoLandscape(llRoot);

        // The loading state is shown before the first request so the screen is not blank while it
        // runs.
        showLoading();
        getPresenter().loadData(true);
        mTopBar.setOnClickTopbarRightListener(new Topbar.OnClickTopbarRightListener() {
            @Override
            public void onClickTopbarRight() {
                DialogUtils.showCustomMessageDialog(getActivity(), "是否清空历史记录", "取消", "清空",
                        new DialogUtils.OnButtonClickListener() {
                            @Override
                            public void onConfirmButtonClick() {
                                // On confirm, the list and screen are emptied at once, without
                                // waiting for the server delete. Videos are released because their
                                // rows are gone. The null check covers an adapter not yet built.
                                if (mAdapter != null) {
                                    mAdapter.clear();
                                }
                                showEmptyView();
                                getPresenter().deleteMyHistory();
                                MyVideoManager.releaseAllVideos();
                            }

                        });
            }
        });
        initHeader();
    }

    public static HistoryListFragment newInstance() {
        return new HistoryListFragment();
    }

    @Override
    protected void initAdapter() {
        super.initAdapter();
        // Turned off after the base adapter is built, since the base setup would otherwise decide
        // this flag.
        mAdapter.setCanSaveHistory(false);
    }

    @Override
    protected boolean canSaveHistory() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_history;
    }

    @Override
    protected View getStatusViewHolder() {
        return mFlGloadingContainer;
    }

    @Override
    public void onPreLoadMore() {
        // false asks for the next page rather than a refresh, so results are appended.
        getPresenter().loadData(false);
    }

    @Override
    protected String getCurrentPageName() {
        return "观看历史";
    }

    private void initHeader() {
        mSmartRefreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }

    @Override
    protected View getEmptyView() {
        // A fresh view with no parent is inflated on each call.
        return View.inflate(getContext(), R.layout.joke_history_list_empty, null);
    }
}
