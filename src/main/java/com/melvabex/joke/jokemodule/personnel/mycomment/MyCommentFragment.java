/*
 * Lists the current user's comments with pull-to-refresh, page-index paging, tap-to-open for the
 * commented joke, confirmed deletion and auto-play of video rows. initView builds the list, wires
 * the refresh and row listeners, fires the first refresh and attaches an AutoPlayHelper. The
 * presenter answers through onGetMyCommentListSuccess, onGetMyCommentListFail and
 * onDeleteCommentSuccess. Lifecycle and key handlers pause, resume or leave full-screen video.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.widget.refresh.MyMaterialHeader;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionBean;
import com.melvabex.joke.componentservice.util.exception.utils.ExceptionUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.autoplay.AutoPlayHelper;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

import java.util.List;

public class MyCommentFragment<P extends MyCommentContract.Presenter> extends BaseMvpFragment<P>
        implements MyCommentContract.View<P> {

    @BindView(R2.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R2.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    protected MyCommentAdapter adapter;
    protected AutoPlayHelper mAutoPlayHelper;

    /**
     * Next page to request. A refresh resets it to 0, and it advances only after a non-empty page:
     * a refresh loads page 0, the index becomes 1, and the first load-more asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Mode of the request about to be sent, set just before each getMyCommentList call. The
     * callbacks use the flag the presenter passes back instead of this field.
     */
    private boolean refresh = false;

    public static MyCommentFragment newInstance() {
        return new MyCommentFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_fragemnt_my_comment;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        NightAndStatusUtils.getInstance().solveVideoLandscape(rootView);
        iniRecyclerView();
        initRefreshLayout();
        // initListeners attaches the listener to the adapter that iniRecyclerView creates, so this
        // order must stay.
        initListeners();
        showLoading();
        refreshReq();
        initHeader();
        mAutoPlayHelper = new AutoPlayHelper();
        mAutoPlayHelper.init(recyclerView, adapter);
    }

    @Override
    protected View getEmptyView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.user_empty_view, null);
    }

    @Override
    public void initValues(Bundle arguments) {

    }

    protected void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    private void iniRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyCommentAdapter(mActivity);
        recyclerView.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableRefresh(true);
        // Load-more stays off until the first non-empty page arrives, so an empty list cannot
        // page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshReq();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refresh = false;
                getMyCommentList();
            }
        });
    }

    private void refreshReq() {
        refresh = true;
        getMyCommentList();
    }

    private void initListeners() {
        adapter.setOnCommentListener(new MyCommentHolder.OnCommentListener() {
            @Override
            public void onClickComment(int position) {
                MyCommentBean myCommentBean = adapter.getItemBean(position);
                if (ObjectUtils.isEmpty(myCommentBean)) {
                    return;
                }
                String articleId = myCommentBean.articleId;
                JokeArticle articleBean = myCommentBean.article;

                if (judgeArticleDeleted(articleBean)) {
                    return;
                }

                gotoJokeDetailActivity(articleId);
            }

            @Override
            public void onDeleteMyComment(final int position) {
                MyCommentBean myCommentBean = adapter.getItemBean(position);
                if (ObjectUtils.isEmpty(myCommentBean)) {
                    return;
                }
                final String commentId = myCommentBean.commentId;

                // Only the confirm callback sends the delete request. It uses the position
                // captured at the time of the tap.
                DialogUtils.showCustomMessageDialog(mActivity, "确定要删除此条评论吗?", "取消", "确定", new DialogUtils.OnButtonClickListener() {
                    @Override
                    public void onConfirmButtonClick() {
                        deleteMyCommentReq(commentId, position);
                    }
                });
            }

            @Override
            public void onVideoFullScreenClick(JokeVideoPlayer player) {
                player.startWindowFullscreen(mActivity, false, true);
            }
        });
    }

    /**
     * 判断文章是否被删除
     *
     * @param articleBean
     * @return
     */
    private boolean judgeArticleDeleted(JokeArticle articleBean) {
        // A missing article, or one flagged as deleted, shows a toast and returns true, which
        // blocks navigation.
        if (ObjectUtils.isEmpty(articleBean) || articleBean.deleted) {
            ToastUtils.showShort(StringUtils.getString(R.string.joke_my_comment_article_deleted));
            return true;
        }
        return false;
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        refreshReq();
    }

    private void gotoJokeDetailActivity(String articleId) {
        JokeUIRouterHelper.startJokeDetailActivity(mActivity, articleId);
    }

    private void deleteMyCommentReq(String commentId, int position) {
        getPresenter().deleteCommentById(position, commentId);
    }

    protected void getMyCommentList() {
        if (refresh) {
            pageIndex = 0;
        }
        getPresenter().getMyCommentList(pageIndex, refresh);
    }

    @Override
    public void onGetMyCommentListSuccess(List<MyCommentBean> listBeans, boolean refresh) {
        showLoadSuccess();
        completeRefresh(refresh);
        // dealListEmpty handles an empty page and returns true. In that case pageIndex does not
        // advance and the load-more setting is left unchanged.
        if (dealListEmpty(listBeans, refresh)) {
            return;
        }
        refreshLayout.setEnableLoadMore(true);
        pageIndex++;
        // A refresh replaces the data and schedules auto-play; a load-more only appends.
        if (refresh) {
            adapter.setData(listBeans);
            autoPlay();
        } else {
            adapter.appendData(listBeans);
        }
    }

    @Override
    public void onGetMyCommentListFail(boolean refresh) {
        completeRefresh(refresh);
        // The failed view appears only for a refresh. A failed load-more keeps pageIndex, so the
        // same page is requested again.
        if (refresh) {
            showLoadFailed();
        }
    }

    private void completeRefresh(boolean refresh) {
        if (refresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private boolean dealListEmpty(List<MyCommentBean> listBeans, boolean refresh) {
        if (ObjectUtils.isEmpty(listBeans)) {
            if (refresh) {
                adapter.setData(listBeans);
                showEmpty();
            } else {
                // An empty load-more page marks that there is no more data, so the footer stops
                // offering further pages.
                refreshLayout.setNoMoreData(true);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDeleteCommentSuccess(int position, String commentId) {
        try {
            // If the removal throws, the list reloads through autoRefresh and the error is
            // reported with the comment id.
            adapter.removeToList(position, true);
            if (ObjectUtils.isEmpty(adapter.getData())) {
                showEmpty();
            } else {
                autoPlay();
            }
        } catch (Exception e) {
            autoRefresh();
            e.printStackTrace();
            ExceptionBean exceptionBean = new ExceptionBean(mActivity,
                    "删除我的评论时失败", e);
            exceptionBean.setCommentId(commentId);
            ExceptionUtils.reportException(mActivity, exceptionBean);
        }
    }

    @Override
    protected View getStatusViewHolder() {
        return refreshLayout;
    }

    @Override
    public void autoPlay() {
        // After 500 ms, playback starts only if the parent fragment (if there is one) is visible
        // and user-visible, this activity is on top, and the screen is unlocked.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getParentFragment();
                boolean visible = true;
                if (fragment != null && (!fragment.isVisible() || !fragment.getUserVisibleHint())) {
                    visible = false;
                }
                if (visible && (ActivityUtils.getTopActivity() == getActivity()) && !ScreenUtils.isScreenLock()) {
                    mAutoPlayHelper.startPlay();
                }
            }
        }, 500);
    }

    private void initHeader() {
        refreshLayout.setRefreshHeader(new MyMaterialHeader(getContext()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first tries to leave full-screen video, and falls through to normal handling only
        // when that returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //直接返回，内部会判断是否是全屏状态
            if (MyVideoManager.backFromWindowFull(getActivity())) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-enables the helper that onPause disabled, then auto-plays if the fragment is shown to
        // the user.
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.setUseable(true);
        }

        if (getUserVisibleHint() && !isHidden()) {
            autoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // In full screen, all video is paused; otherwise only the list's playback is stopped.
        if (MyVideoManager.isFullState(getActivity())) {
            MyVideoManager.onPauseAll();
        } else {
            if (mAutoPlayHelper != null) {
                mAutoPlayHelper.stopPlay();
                //防止 resume时的之前在onPause时发出的postdelay事件执行
                mAutoPlayHelper.setUseable(false);
            }
        }
    }

}
