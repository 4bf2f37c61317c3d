/*
 * Base fragment for a scrolling list of joke articles: it sends item actions to a presenter and
 * shows what the presenter returns. Refresh, load-more and pre-load triggers all call loadData,
 * with true to reload and false to append, and the presenter answers through fillData and
 * finishLoadingAnim. An AutoPlayHelper over the recycler starts and stops video as visibility,
 * pause and resume change, and autoPlay starts it only when this screen is on top. Opening the
 * detail screen passes the tail of the list plus a per-fragment SwitchUtil key. Later detail
 * events are matched against that key, and EventBus handlers keep counts, god comments and follow
 * state in step.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.luojilab.component.componentlib.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.melvabex.joke.baselibrary.base.BaseMvpFragment;
import com.melvabex.joke.baselibrary.utils.jumpPic.BrowsePhotoBean;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.baselibrary.widget.refresh.DefaultPreLoadMoreHook;
import com.melvabex.joke.baselibrary.widget.refresh.NoBottomDividerItemDecoration;
import com.melvabex.joke.baselibrary.widget.refresh.OnPreLoadMoreListener;
import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.event.AttentionUserEvent;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoRouterHelper;
import com.melvabex.joke.componentservice.module.joke.JokeUIRouterHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.baselist.autoplay.AutoPlayHelper;
import com.melvabex.joke.jokemodule.baselist.likeaction.DislikeAnimator;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeActionToastManager;
import com.melvabex.joke.jokemodule.data.event.JokeCommentChangeEvent;
import com.melvabex.joke.jokemodule.data.event.JokeDetailListChangeEvent;
import com.melvabex.joke.jokemodule.data.event.JokeDetailListSelectedEvent;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;
import com.melvabex.joke.jokemodule.history.HistoryListFragment;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.joke.jokemodule.util.SwitchUtil;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeCalculator;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class JokeListFragment<P extends JokeListContract.Presenter> extends BaseMvpFragment<P>
        implements JokeListContract.View<P>, JokeListItemListener, DetailCommentAdapter.OnClickCommentListener,
        OnPreLoadMoreListener {

    /**
     * Bound by ButterKnife; initView and initValues both need it before they run.
     */
    @BindView(R2.id.recycle_view)
    protected HeaderAndFooterRecycleView mRecycleView;
    @BindView(R2.id.smart_refresh_layout)
    protected PreLoadMoreSmartRefreshLayout mSmartRefreshLayout;
    /**
     * Built once in initAdapter and shared with mAutoPlayHelper and every event handler.
     */
    protected JokeListAdapter mAdapter;
    protected AutoPlayHelper mAutoPlayHelper;
    /**
     * List returned by JokeDetailActivity.startActivity for the detail screen opened from here.
     * While non-empty, appended pages are copied into it; a refresh drops it.
     */
    protected List<JokeArticle> mJokeDetailList;

    /**
     * 详情页key
     */
    private String mSwitchUtilKey;

    @Override
    public int getLayoutId() {
        return R.layout.joke_fragment_list;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, android.view.View rootView) {
        // The adapter must exist first, because AutoPlayHelper.init receives it.
        initAdapter();
        mAutoPlayHelper = new AutoPlayHelper();
        mAutoPlayHelper.init(mRecycleView, mAdapter);
    }

    /**
     * The null guard makes repeated calls keep the existing adapter and its data instead of
     * replacing them.
     */
    protected void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new JokeListAdapter(getActivity(), this);
            mAdapter.setJokeListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (mAutoPlayHelper != null) {
                mAutoPlayHelper.stopPlay();
                mAutoPlayHelper.setUseable(false);
            }
        } else {
            if (mAutoPlayHelper != null) {
                mAutoPlayHelper.setUseable(true);
            }
        }
        // Navigation bar visibility is re-read after each visibility change, because
        // VideoResizeCalculator sizes video from it.
        refreshNavBarVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (mAutoPlayHelper != null) {
                mAutoPlayHelper.stopPlay();
                mAutoPlayHelper.setUseable(false);
            }
        } else {
            if (mAutoPlayHelper != null) {
                mAutoPlayHelper.setUseable(true);
            }
        }
        refreshNavBarVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (MyVideoManager.isFullState(getActivity())) {
            MyVideoManager.onPauseAll();
        } else {
            if (mAutoPlayHelper != null) {
                if (getSwitchUtil().getPlayer() == null) {
                    mAutoPlayHelper.stopPlay();
                }
                mAutoPlayHelper.setUseable(false);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            //如果全屏或者小窗口，将它们进行全屏的回退
            if (MyVideoManager.backFromWindowFull(getActivity())) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showEmptyView() {

        showEmpty();
    }

    @Override
    public void showFailedView() {

        showLoadFailed();
    }

    @Override
    protected void onLoadRetry() {
        showLoading();
        getPresenter().loadData(true);
    }

    @Override
    public void autoPullRefresh() {
        mSmartRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSmartRefreshLayout.autoRefresh();
            }
        });
    }

    @Override
    public void finishLoadingAnim(boolean toRefresh, final boolean noMoreData) {
        if (toRefresh) {
            getSwitchUtil().setListNoMoreData(false);
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
            mSmartRefreshLayout.setNoMoreData(false);
        } else {
            if (noMoreData) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                getSwitchUtil().setListNoMoreData(true);
            } else {
                mSmartRefreshLayout.finishLoadMore();
            }
            mSmartRefreshLayout.finishPreLoadMore();
        }
        // Undoes the setEnableLoadMore(false) from initValues on every path.
        mSmartRefreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void initValues(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Pull-to-refresh maps to loadData(true) and pull-up maps to loadData(false); both results
        // return through fillData.
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().loadData(true);
            }
        });

        // Vertical, non-reversed list, with a drawable divider between items.
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        NoBottomDividerItemDecoration decoration = new NoBottomDividerItemDecoration(
                getContext(), RecyclerView.VERTICAL);
        decoration.setDrawable(getContext().getResources()
                .getDrawable(R.drawable.joke_divider_list_grey_8dp));
        mRecycleView.addItemDecoration(decoration);

        //add on load more
        mSmartRefreshLayout.setOnPreLoadMoreListener(this);

        //preload more
        mSmartRefreshLayout.setPreLoadMoreHook(new DefaultPreLoadMoreHook(mRecycleView));
        //default we will set false to load more anim, when finish refresh anim, we will set
        // true back
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void fillData(final List<JokeArticle> list, final List<JokeArticle> newList, final boolean isRefresh) {
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                showLoadSuccess();
                if (isRefresh) {
                    mAdapter.setData(list);
                    // Without this check, a refresh of a list behind another screen would release
                    // videos playing elsewhere.
                    if (ActivityUtils.getTopActivity() == getActivity() && isVisible() && isResumed() && getUserVisibleHint()
                            && getParentFragment() != null && getParentFragment().getUserVisibleHint()) {
                        MyVideoManager.releaseAllVideos();
                    }
                    autoPlay();
                } else {
                    // The start index comes from the adapter's current size, so newList must
                    // already be appended to the adapter's list. Example: 30 items after adding 10
                    // gives an insertion at 20 with a count of 10.
                    mAdapter.notifyItemRangeInserted(mAdapter.getData().size() - newList.size(), newList.size());
                }

                // 发布 JokeDetail List 数据更新事件
                if (!CollectionUtils.isEmpty(mJokeDetailList)) {
                    // A refresh makes the open detail list stale, so SwitchUtil is released and
                    // the list dropped. An append extends it and posts JokeDetailListChangeEvent
                    // so the detail screen can pick up the new items.
                    if (isRefresh) {
                        // 刷新页面释放SwitchUtil
                        getSwitchUtil().release();
                        mJokeDetailList = null;
                    } else {
                        mJokeDetailList.addAll(newList);
                        EventBus.getDefault().post(new JokeDetailListChangeEvent());
                    }
                }
            }
        }, 0);


    }

    @Override
    public void onVideoFullScreenBtnClicked(JokeListVideoHolder holder, JokeArticle jokeArticle, int pos) {
        JokeVideoPlayer jokeVideoPlayer = holder.jokeVideoPlayer;
        JokeMedia jokeMedia = jokeArticle.getJokeMediaList().get(0);
        if (jokeMedia.getMediaHeight() >= jokeMedia.getMediaWidth()) {
            // 全屏按钮被设置为点击跳转到详情
            enterJokeDetail(false, holder);
        } else {
            // 设置横向布局
            jokeVideoPlayer.startWindowFullscreen(getActivity(), true, true);
        }
    }

    @Override
    public void onPhotoClicked(JokeArticle jokeArticle, int pos, View convertView, ImageGridView photoGridView, RecyclerView recyclerView) {
        // 预览大图界面
        BrowsePhotoBean browsePhotoBean = ConvertUtil.convertFromJokeMedia(jokeArticle, pos);
        BrowsePhotoRouterHelper.startBrowseActivity(getActivity(), browsePhotoBean, convertView, pos, photoGridView.mRecycleView, jokeArticle);
        if (!jokeArticle.liked && !(this instanceof HistoryListFragment)) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(jokeArticle.getArticleId()), null);
        }
    }

    @Override
    public void onLikeClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos) {
        getPresenter().likeArticle(holder, jokeArticle, pos);
        if (!jokeArticle.liked) {
            LikeActionToastManager.showLikeToast(getContext());
        }
        //赞 要保存为浏览的历史数据
        if (!jokeArticle.liked && !(this instanceof HistoryListFragment)) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(jokeArticle.getArticleId()), null);
        }
    }

    @Override
    public void onDislikeClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos) {
        // 没踩过的时候 才执行
        if (!jokeArticle.isDisliked() && !holder.mIvDislike.hasTransientState()) {
            new DislikeAnimator(holder.mIvDislike).start();
        }
        getPresenter().dislikeArticle(holder, jokeArticle, pos);
    }

    @Override
    public void onCommentClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos) {
        enterJokeDetail(true, holder);
    }

    @Override
    public void onShareClicked(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int pos) {
        JokeActionLog.clickShareAction(jokeArticle);
        if (!(this instanceof HistoryListFragment)) {
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(jokeArticle.getArticleId()), null);
        }
        ShareBean shareBean = ConvertUtil.share(jokeArticle, false);
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            shareService.showdialog(shareBean, getActivity(), new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    return jokeArticle.collected;
                }

                // favorite and cancelFavorite both route to the same collectArticle call;
                // isFavorite reports the article's current collected flag.
                @Override
                public void favorite() {
                    getPresenter().collectArticle(holder, jokeArticle, pos);
                }

                @Override
                public void cancelFavorite() {
                    getPresenter().collectArticle(holder, jokeArticle, pos);
                }

                // The posted JokeArticleChangedEvent also reaches this fragment's own
                // onJokeArticleChangeEvent, which refreshes the item's bottom bar again.
                @Override
                public void shareSuccessed() {
                    getPresenter().shareArticle(jokeArticle, holder);
                    holder.fillBottom(jokeArticle);
                    jokeArticle.setShareCount(jokeArticle.shareCount + 1);
                    EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                }
            });
        }
    }

    @Override
    public void onWechatShareClicked(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int pos) {
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            shareService.showShare(ConvertUtil.share(jokeArticle, false), getActivity(), 3, new ShareDialogListener() {
                @Override
                public boolean isFavorite() {
                    return false;
                }

                @Override
                public void favorite() {

                }

                @Override
                public void cancelFavorite() {

                }

                @Override
                public void shareSuccessed() {
                    getPresenter().shareArticle(jokeArticle, holder);
                    jokeArticle.setShareCount(jokeArticle.getShareCount() + 1);
                    holder.fillBottom(jokeArticle);
                }
            });
        }
    }

    @Override
    public void onItemClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos) {
        enterJokeDetail(false, holder);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onJokeArticleChangeEvent(JokeArticleChangedEvent event) {
        if (mAdapter != null) {
            mAdapter.updateJokeItemBottom(mRecycleView, event.jokeArticle);
        }
    }

    @Subscribe
    public void onJokeGodCommentChangeEvent(JokeCommentChangeEvent event) {
        if (mAdapter != null) {
            mAdapter.updateJokeGodComment(mRecycleView, event.mJokeComment);
        }
    }

    /**
     * 详情页返回首页后，列表自动滚动到用户停留item
     */
    @Subscribe
    public void onJokeDetailListSelectedEvent(final JokeDetailListSelectedEvent event) {
        if (ObjectUtils.isEmpty(mJokeDetailList) ||
        !event.listHashCode.equals(getSwitchUtilKey())) {
            return;
        }
        //先滚动到当前位置的 Item，防止复用导致取出的不是子详情传回的视频对应的VH
        final int itemPosition = mAdapter.getJokeArticlePosition(event.mJokeArticle.articleId);
        mRecycleView.scrollToPosition(itemPosition);
        ((LinearLayoutManager)mRecycleView.getLayoutManager()).scrollToPositionWithOffset(itemPosition, 0);

        // The 10 ms delay lets the scroll lay out the row, so the lookup finds the holder now
        // bound to that article. Its player is stored in SwitchUtil.
        mRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                //需要等滚动完成，然后才拿到正常的VH
                JokeListBaseHolder jokeListBaseHolder = mAdapter.getJokeListHolderById(mRecycleView, event.mJokeArticle.articleId);
                if (jokeListBaseHolder instanceof JokeListVideoHolder) {
                    getSwitchUtil().saveLastPlayer(((JokeListVideoHolder) jokeListBaseHolder).jokeVideoPlayer);
                }
            }
        }, 10);
    }

    @Subscribe
    public void onAttentionUserEvent(AttentionUserEvent event) {
        if (mAdapter != null) {
            List<JokeListBaseHolder> holders = mAdapter.getJokeListHolderByUserId(mRecycleView, event.userId);
            if(ObjectUtils.isNotEmpty(holders)) {
                for (JokeListBaseHolder holder : holders) {
                    holder.dealAttention(event.userInfo);
                }
            }
            for(int i = 0; i < mAdapter.getItemCount(); i++) {
                JokeArticle jokeArticle = mAdapter.getItemBean(i);
                if(jokeArticle != null && jokeArticle.getAuthor() != null && event.userId.equals(jokeArticle.getAuthor().getUserId())
                        && event.followStatus != jokeArticle.getAuthor().getFollowStatus()) {
                    jokeArticle.getAuthor().setFollowStatus(event.followStatus);
                    mAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void onClickCommentContent(JokeComment commentsBean) {
        JokeListBaseHolder baseHolder = mAdapter.getJokeListHolderById(mRecycleView,
                commentsBean.getBelongArticleId());
        enterJokeDetail(true, baseHolder);
        JokeActionLog.clickJokeListGodComment(baseHolder.mCurrentArticle);
    }

    @Override
    public void onDiggComment(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg) {
        getPresenter().likeGodComment(commentsBean, ivDigg, tvDigg);
    }

    @Override
    public void onDeleteComment(JokeComment jokeComment, int position) {
        //列表中不能删除评论
    }

    @Override
    public void onTopicTagClicked(DiscoverListBean bean) {
        JokeActionLog.clickArticleTopic(bean.getTopicTypeId());
        JokeUIRouterHelper.startTopicActivity(getContext(), bean);
    }

    /**
     * Hands the detail screen the list from the tapped article onward. Example: with 20 items and
     * the article at 5, it gets a 15-item subList view, backed by the adapter's data, starting at
     * the tap. Returns early when the article is no longer in the adapter.
     */
    private void enterJokeDetail(boolean isToCommentPlace, JokeListBaseHolder holder) {
        List<JokeArticle> data = mAdapter.getData();

        int position = mAdapter.getJokeArticlePosition(holder.mCurrentArticle.getArticleId());
        if (position == -1) {
            return;
        }
        List<JokeArticle> jokeArticleList = data.subList(position, data.size());
        JokeVideoPlayer jokeVideoPlayer = null;
        if (holder instanceof JokeListVideoHolder) {
            jokeVideoPlayer = ((JokeListVideoHolder) holder).jokeVideoPlayer;
        }
        // A video holder's player is handed over, together with the history flag and this list's
        // SwitchUtil key.
        List<JokeArticle> returnList = JokeDetailActivity.startActivity(getActivity(), jokeArticleList, isToCommentPlace,
                jokeVideoPlayer, canSaveHistory(), getSwitchUtilKey());
        // A null result leaves any earlier detail list in place.
        if(returnList != null) {
            mJokeDetailList = returnList;
        }
    }

    /**
     * Defaults to true; the value is passed to the detail screen on every open.
     */
    protected boolean canSaveHistory() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshNavBarVisible();
        if (mAutoPlayHelper != null) {
            mAutoPlayHelper.setUseable(true);
        }
        if (getUserVisibleHint() && !isHidden()) {
            autoPlay();
        }
    }

    /**
     * 延迟50ms再获取navBar的可见状态
     */
    private void refreshNavBarVisible() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    VideoResizeCalculator.navBarVisible = BarUtils.isNavBarVisible(fragmentActivity);
                }
            }
        }, 50);

    }

    @Override
    public void onPreLoadMore() {
        getPresenter().loadData(false);
    }


    @Override
    public void autoPlay() {
        mRecycleView.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean visibleLocal = true;

                Fragment parentFragment = getParentFragment();
                if (parentFragment != null) {
                    visibleLocal = parentFragment.isVisible() && parentFragment.getUserVisibleHint();
                }

                //保证在最上层的时候才能自动播放
                if (visibleLocal
                        && ActivityUtils.getTopActivity() == getActivity()
                        && canAutoPlay()
                        && !ScreenUtils.isScreenLock()) {
                    mAutoPlayHelper.startPlay();
                }
            }
        }, 500);
    }

    @Override
    public boolean canAutoPlay() {
        return true;
    }

    // --------------------- 抽象出 SwitchUtil -------------------------
    public SwitchUtil getSwitchUtil() {
        return SwitchUtil.getInstance(getSwitchUtilKey());
    }

    public String getSwitchUtilKey() {
        // Built from the instance hash code, for example 123456 gives "123456", and cached. It is
        // compared with JokeDetailListSelectedEvent.listHashCode to route events.
        if (ObjectUtils.isEmpty(mSwitchUtilKey)) {
            mSwitchUtilKey = "" + this.hashCode();
        }
        return mSwitchUtilKey;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getSwitchUtil().remove();
    }
}
