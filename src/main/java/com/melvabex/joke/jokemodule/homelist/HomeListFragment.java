/*
 * Shows one channel of the home feed as a lazily loaded list. Data is requested from the presenter
 * only once the page is both initialised and visible to the user; later visibility changes restart
 * autoplay instead of reloading. Each scroll does two things: it posts a check that tells the
 * middle-line helper which visible item crosses the screen's centre line, and it posts an event
 * telling the host whether to show the refresh button. In the "COMMEND" channel the fragment also
 * listens to the post service and shows publish progress as a list header until the publish
 * succeeds or is cancelled. Items can be dismissed through a popup menu that logs the chosen
 * reason.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.utils.DialogUtils;
import com.melvabex.joke.baselibrary.utils.ToastUtil;
import com.melvabex.joke.baselibrary.widget.CommonPopupWindow;
import com.melvabex.joke.baselibrary.widget.popupWindow.PopupWindowUtil;
import com.melvabex.joke.baselibrary.widget.refresh.OnPreLoadMoreListener;
import com.melvabex.joke.componentservice.event.HomeAutoRefreshEvent;
import com.melvabex.joke.componentservice.event.HomeBtnRefreshChangeEvent;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.componentservice.module.dataAnalysis.DataAnalysisServiceHelper;
import com.melvabex.joke.componentservice.module.dataAnalysis.TopPage;
import com.melvabex.joke.componentservice.module.joke.PullAutoPlayListener;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.post.OnPublishListener;
import com.melvabex.joke.componentservice.module.post.PostService;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.home.HomeFragment;
import com.melvabex.joke.jokemodule.home.adapter.HomeListAdapter;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeListFragment<P extends HomeListContract.Presenter>  extends JokeListFragment<P> implements HomeListContract.View<P>, OnPreLoadMoreListener, TopPage, HomeListAdapter.OnHomeListDeleteListener {

    /**
     * Bundle key under which newInstance stores the channel; initValues reads it back into
     * mCategory.
     */
    protected static final String PARAMS_KEY_CHANNEL = "params_key_channel";
    private static final String CATEGORY_JOKE = "JOKE";


    @BindView(R.id.iv_header_bg_01)
    ImageView mIvFirstBg;
    @BindView(R.id.iv_jokelist_refresh_btn)
    ImageView mIvRefreshLayout;
    private String mCategory;
    /**
     * Set once the first loadData(true) has run, so later visibility changes autoplay instead of
     * loading again.
     */
    private boolean mLazyLoaded;
    /**
     * Stays false until the view is set up, so setUserVisibleHint calls that arrive before
     * initValues do not touch the presenter.
     */
    private boolean mInited;
    private PostService mPostService;
    private HomeListFragment<P>.OnArticlePublishListener mOnArticlePublishListener;
    private ActionMiddleHelper mActionMiddleHelper;
    /**
     * True after a scroll with positive dy, false after negative dy; a zero dy keeps the previous
     * direction.
     */
    private boolean isUpScroll;
    private long mLastChangeHomeTime;

    private PopupWindow popupWindow;


    @Override
    public void initValues(Bundle bundle) {
        super.initValues(bundle);
        // An absent channel becomes "", which matches neither "COMMEND" nor CATEGORY_JOKE.
        mCategory = bundle.getString(PARAMS_KEY_CHANNEL, "");

        // An invisible page skips the load here; setUserVisibleHint performs it once the page
        // becomes visible.
        if (getUserVisibleHint()) {
            getPresenter().loadData(true);
            mLazyLoaded = true;
        }
        mInited = true;
        // Computed once per view setup and then reused for every scroll check in disposeItem4Lp.
        centerLine = calculate();
        mActionMiddleHelper = new ActionMiddleHelper();
        //监听滑动
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    isUpScroll = true;
                } else if (dy < 0) {
                    isUpScroll = false;
                }
                // The middle-line check is posted, so it runs after this onScrolled callback has
                // returned rather than inside it.
                mRecycleView.post(new Runnable() {
                    @Override
                    public void run() {
                        disposeItem4Lp();
                    }
                });
                showRefreshButton();
            }
        });

        // Only the "COMMEND" channel shows publish progress; other channels never create the
        // listener, so onDestroyView has nothing to unregister for them.
        if ("COMMEND".equals(mCategory)) {
            mPostService = (PostService) Router.getInstance().getService(PostService.class.getSimpleName());
            if (null != mPostService) {
                mOnArticlePublishListener = new OnArticlePublishListener();
                mPostService.registPublishListener(mOnArticlePublishListener);
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered again with the next view, in initValues.
        if (null != mOnArticlePublishListener) {
            mPostService.unregistPublishListener(mOnArticlePublishListener);
        }
    }

    @OnClick(R.id.iv_jokelist_refresh_btn)
    public void onFloatButtonRefresh() {
        // Taps are ignored while JokeDetailActivity.isStarting() returns true.
        if (!JokeDetailActivity.isStarting()) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.joke_home_refresh_btn_anim);
            mIvRefreshLayout.startAnimation(animation);
            mRecycleView.scrollToPosition(0);
            autoPullRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            Fragment parentFragment = getParentFragment();
            // The top page is recorded only when the parent is shown, resumed and user-visible,
            // and this fragment's activity is the top activity.
            if (parentFragment != null && !parentFragment.isHidden() && ActivityUtils.getTopActivity() == getActivity() && parentFragment.isResumed() && parentFragment.getUserVisibleHint()) {
                DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
            }
        }
    }


    /**
     * 首页悬浮按钮显示
     */
    private void showRefreshButton() {
        try {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            int count = mAdapter.getItemCount();
            LogUtils.i("lastVisibleItemPosition=" + lastVisibleItemPosition + ",count=" + count);
            // The refresh button switches on once the last visible position reaches 3, or 6 in the
            // "JOKE" channel; for example, last visible position 4 gives true here but false in
            // "JOKE".
            int changeBound = 3;
            if (CATEGORY_JOKE.equals(mCategory)) {
                changeBound = 6;
            }
            // A position of -1 means no item is laid out, and then no event is posted.
            if (lastVisibleItemPosition != -1) {
                boolean change = false;
                if (lastVisibleItemPosition >= changeBound) {
                    change = true;
                } else if (lastVisibleItemPosition < changeBound) {
                    change = false;
                }
                // Otherwise an event is posted on every scroll callback, even when the flag has
                // not changed.
                long current = System.currentTimeMillis();
                EventBus.getDefault().post(new HomeBtnRefreshChangeEvent(change));
                mLastChangeHomeTime = current;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //中线
    private int centerLine;

    public void disposeItem4Lp() {
        try {
            // Skipped while the fragment is not visible, so a hidden page does not start or stop
            // items.
            if (!isVisible()) {
                return;
            }
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycleView.getLayoutManager();
            final int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
            final int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // Both positions must be valid and the adapter must have data, since the loops index
            // into that data.
            if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1 &&
                    mAdapter != null && !CollectionUtils.isEmpty(mAdapter.getData())) {
                final List<JokeArticle> dataList = mAdapter.getData();
                // Scrolling up starts at the first visible item; scrolling down starts at the
                // last. The first item that the helper reports as entering or leaving the centre
                // line is acted on, and the loop stops there.
                if (isUpScroll) {
                    for (int i = firstVisibleItemPosition; i <= lastVisibleItemPosition; i++) {
                        // Positions past the end of the data are skipped, which stops the loop at
                        // the end of the list.
                        if (i >= dataList.size()) break;
                        final JokeArticle model = dataList.get(i);
                        RecyclerView.ViewHolder viewHolder = mRecycleView.findViewHolderForAdapterPosition(i);
                        View itemView = viewHolder.itemView;
                        Rect rect = new Rect();
                        // The item's on-screen rectangle is what the helper compares with
                        // centerLine.
                        itemView.getGlobalVisibleRect(rect);
                        if (mActionMiddleHelper.isEntering(rect, model, isUpScroll, centerLine)) {
                            mActionMiddleHelper.scrollEnterMiddleLine(model, getContext());
                            break;
                        } else if (mActionMiddleHelper.isExiting(rect, model, isUpScroll, centerLine)) {
                            mActionMiddleHelper.scrollLeaveMiddleLine(model, getContext());
                            break;
                        }
                    }
                } else {
                    for (int i = lastVisibleItemPosition; i >= firstVisibleItemPosition; i--) {
                        if (i >= dataList.size()) break;
                        final JokeArticle model = dataList.get(i);
                        RecyclerView.ViewHolder viewHolder = mRecycleView.findViewHolderForAdapterPosition(i);
                        View itemView = viewHolder.itemView;
                        Rect rect = new Rect();
                        itemView.getGlobalVisibleRect(rect);
                        if (mActionMiddleHelper.isEntering(rect, model, isUpScroll, centerLine)) {
                            mActionMiddleHelper.scrollEnterMiddleLine(model, getContext());
                            break;
                        } else if (mActionMiddleHelper.isExiting(rect, model, isUpScroll, centerLine)) {
                            mActionMiddleHelper.scrollLeaveMiddleLine(model, getContext());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int calculate() {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int tabHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.base_topbar_height);
        // Takes the height below the status bar and top bar, minus 51dp, and adds half of it to
        // the two bar heights. For example, with a 60px status bar, a 120px top bar, a 1920px
        // screen and 51dp at 153px, this gives 180 + (1920 - 180 - 153) / 2 = 180 + 793 = 973.
        return statusBarHeight + tabHeight + (ScreenUtils.getScreenHeight() - statusBarHeight - tabHeight - ConvertUtils.dp2px(51)) / 2;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The top page is recorded on every visible switch, including one that arrives before
        // initValues has run.
        if (isVisibleToUser) {
            DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
        }
        // The first visible switch after setup loads data; every later one only restarts autoplay.
        if (isVisibleToUser && mInited) {
            if (!mLazyLoaded) {
                getPresenter().loadData(true);
                mLazyLoaded = true;
            } else {
                autoPlay();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_home_fragment_list;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the page again restarts autoplay, but only while it is also the user-visible
        // page.
        if (!hidden && getUserVisibleHint()) {
            autoPlay();
            DataAnalysisServiceHelper.getInstance().setTopPage(getTopPage());
        }
    }

    @Subscribe
    public void onHomeRefreshEvent(HomeAutoRefreshEvent mHomeAutoRefreshEvent) {
        // A refresh request posted to every page is acted on only by the page that is shown and
        // user-visible.
        if (!isHidden() && getUserVisibleHint()) {
            mRecycleView.scrollToPosition(0);
            autoPullRefresh();
            JokeActionLog.clickButtonRefresh();
        }
    }

    public static HomeListFragment newInstance(String channel) {
        // The channel goes both into the arguments and into the presenter, and presenter and view
        // are linked both ways before the fragment is returned.
        HomeListFragment mFragment = new HomeListFragment<>();
        Bundle mBundle = new Bundle();
        mBundle.putString(PARAMS_KEY_CHANNEL, channel);
        mFragment.setArguments(mBundle);
        HomeListPresenter mPresenter = new HomeListPresenter(channel);
        mFragment.setPresenter(mPresenter);
        mPresenter.setView(mFragment);
        return mFragment;
    }


    @Override
    public void hideFirstBg(){
        // Setting GONE only when the background is still showing avoids repeating the same
        // visibility change.
        if (mIvFirstBg.getVisibility() != View.GONE){
            mIvFirstBg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPreLoadMore() {
        // Loads the next page; the initial and lazy loads pass true instead.
        getPresenter().loadData(false);
    }

    @Override
    protected void onLoadRetry() {
        super.onLoadRetry();
        Fragment fragment = getParentFragment();
        // When the host is a HomeFragment, it also retries loading its tabs.
        if (fragment != null && fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).tryRequestTab();
        }
    }

    @Override
    protected void initAdapter() {
        // Creating the adapter only when it is missing lets onPublishStart call this again without
        // replacing an adapter that already exists.
        if (mAdapter == null) {
            mAdapter = new HomeListAdapter(getActivity(), this);
            mAdapter.setJokeListItemListener(this);
            mRecycleView.setAdapter(mAdapter);
            ((HomeListAdapter) mAdapter).setOnHomeListDeleteListener(this);
        }
    }

    //  埋点
    @Override
    public String getTopPage() {
        return mCategory;
    }



    @Override
    public boolean canAutoPlay() {
        boolean canPullAutoPlay = true;
        // The host activity can veto autoplay only if it implements PullAutoPlayListener;
        // otherwise only the base class decides.
        if (getActivity() instanceof PullAutoPlayListener) {
            PullAutoPlayListener pullAutoPlayListener = (PullAutoPlayListener) getActivity();
            canPullAutoPlay = pullAutoPlayListener.canPullAutoPlay();
        }
        return super.canAutoPlay() && canPullAutoPlay;
    }

    @Override
    public void onHomeItemDelete(final JokeListBaseHolder holder, final int position) {
        // The delete icon is shown, and its listener is reset every time an item is bound to this
        // holder.
        holder.mIvHomeDelete.setVisibility(View.VISIBLE);
        holder.mIvHomeDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                View contentView = LayoutInflater.from(mActivity).inflate(R.layout.joke_layout_dislike, null);

                // The popup keeps equal margins on both sides: xoff is the distance from the
                // computed x to the right edge, and width removes that distance twice. For
                // example, a 1080px screen with pos[0] = 1000 gives xoff 80, width 920, and the
                // popup is drawn at x = 80.
                int[] pos = PopupWindowUtil.calculatePopWindowPos(holder.mIvHomeDelete, contentView, 10);
                int xoff = ScreenUtils.getScreenWidth() - pos[0];
                int width = ScreenUtils.getScreenWidth() - xoff * 2;

                popupWindow = new CommonPopupWindow.Builder(mActivity).setView(contentView).
                        setBackGroundLevel(0.5f).setWidthAndHeight(width, ViewGroup.LayoutParams.WRAP_CONTENT).
                        setOutsideTouchable(true).create();

                View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A video holder is stopped before its row is removed.
                        if (holder instanceof JokeListVideoHolder) {
                            ((JokeListVideoHolder) holder).autoStop();
                        }
                        // The tapped menu entry's text is logged as the dislike reason together
                        // with the article at this position.
                        CharSequence content = ((TextView) v).getText();
                        JokeActionLog.dislikeHomeListItem((JokeArticle) mAdapter.getItemBean(position), String.valueOf(content));
                        mAdapter.removeToList(position);
                        ToastUtils.showShort("以后将减少推荐相似内容");
                        if (null != popupWindow)
                            popupWindow.dismiss();
                        // Autoplay is posted, so it runs after the removal has been handed to the
                        // list, and the next item can take over playback.
                        mRecycleView.post(new Runnable() {
                            @Override
                            public void run() {
                                autoPlay();
                            }
                        });
                    }
                };

                // All five reason entries share one handler; they differ only in the text that
                // gets logged.
                contentView.findViewById(R.id.uninterested).setOnClickListener(menuItemOnClickListener);
                contentView.findViewById(R.id.duplicateContent).setOnClickListener(menuItemOnClickListener);
                contentView.findViewById(R.id.oldcontent).setOnClickListener(menuItemOnClickListener);
                contentView.findViewById(R.id.uncomfortablecontent).setOnClickListener(menuItemOnClickListener);
                contentView.findViewById(R.id.poorcontent).setOnClickListener(menuItemOnClickListener);

                // The popup is shown 10px below the computed y position, offset horizontally by
                // xoff from the start edge.
                popupWindow.showAtLocation(holder.mIvHomeDelete, Gravity.TOP | Gravity.START, xoff, pos[1] + 10);
            }
        });
    }

    @Override
    protected String getCurrentPageName() {
        // The category is appended to a fixed Chinese prefix that means "home".
        return "首页" + mCategory;
    }

    /**
     * Receives the post service's publish callbacks and shows a progress view as a list header.
     * The progress view is inflated and bound once, on the first start, and then reused for later
     * publishes. Its fields are filled by the matching ViewBinding.
     */
    public class OnArticlePublishListener implements OnPublishListener, View.OnClickListener {

        @BindView(R.id.iv_video_thumb)
        MyLoadImageView ivThumb;
        @BindView(R.id.iv_video_play)
        ImageView ivPlayBtn;
        @BindView(R.id.joke_textview)
        TextView tvProgress;
        @BindView(R.id.joke_progressbar)
        ProgressBar progressBar;
        @BindView(R.id.iv_cancel)
        ImageView ivCancel;
        @BindView(R.id.rl_video_thumb)
        RelativeLayout rlVideoThumb;
        @BindView(R.id.tv_post_text)
        TextView tvPostText;
        private View publishProgressView;
        @BindView(R.id.joke_relativelayout)
        RelativeLayout jokeRelativeLayout;

        @Override
        public void onPublishStart(String firstThumbPath,String mediaDTOType, List<PublishMediaRequest> mediaDTOList,String title) {


            // Inflation and binding happen only once, so later publishes reuse the same view and
            // the same cancel listener.
            if (null == publishProgressView) {
                publishProgressView = LayoutInflater.from(mActivity).inflate(R.layout.joke_layout_home_list_publish_progress, mRecycleView, false);
                ButterKnife.bind(this, publishProgressView);
                ivCancel.setOnClickListener(this);
            }

            // getResources fails on a fragment that is not attached, so the text is updated only
            // while attached.
            if (isAdded()) {
                String format = getContext().getResources().getString(R.string.joke_home_list_publish_progress);
                tvProgress.setText(String.format(format, 0));
                tvProgress.setTextColor(getResources().getColor(R.color.text_color_3));
                tvProgress.setOnClickListener(null);
                ivCancel.setVisibility(View.GONE);
            }
            // The progress bar is reset whether or not the fragment is attached.
            progressBar.setProgress(0);

            // With no media, only the title text is shown.
            if (ObjectUtils.isEmpty(mediaDTOList)){
                tvPostText.setVisibility(View.VISIBLE);
                tvPostText.setText(title);
                ivThumb.setVisibility(View.GONE);
                rlVideoThumb.setVisibility(View.GONE);
                ivPlayBtn.setVisibility(View.GONE);
                jokeRelativeLayout.setVisibility(View.GONE);
            }


            // Video media shows the video thumbnail area along with the thumbnail and play icon.
            if (!ObjectUtils.isEmpty(mediaDTOList) &&"video".equals(mediaDTOType) ){
                rlVideoThumb.setVisibility(View.VISIBLE);
                tvPostText.setVisibility(View.GONE);
                ivThumb.setVisibility(View.VISIBLE);
                jokeRelativeLayout.setVisibility(View.VISIBLE);
                ivPlayBtn.setVisibility(View.VISIBLE);
            }else if (!ObjectUtils.isEmpty(mediaDTOList) && !"video".equals(mediaDTOType)){
                rlVideoThumb.setVisibility(View.GONE);
                tvPostText.setVisibility(View.GONE);
                ivThumb.setVisibility(View.VISIBLE);
                jokeRelativeLayout.setVisibility(View.VISIBLE);
                ivPlayBtn.setVisibility(View.VISIBLE);
            }

            // The thumbnail is loaded from a local file path when one is given.
            if (!ObjectUtils.isEmpty(firstThumbPath)) {
                ivThumb.setImageURI(Uri.fromFile(new File(firstThumbPath)));
            }

            mRecycleView.scrollToPosition(0);
            initAdapter();
            // An empty data set is replaced with an empty list, and showLoadSuccess then shows the
            // list, so the header appears even when no articles are loaded.
            if (ObjectUtils.isEmpty(mAdapter.getData())) {
                List<JokeArticle> articleList = new ArrayList<>();
                mAdapter.setData(articleList);
            }
            // The header is added only when none exists, so starting again while a publish is
            // showing does not add a second one.
            if (null == mRecycleView.getHeader()) {
                mRecycleView.addHeader(publishProgressView);
            }

            showLoadSuccess();
        }

        @Override
        public void onProgressChanged(float progress) {
            // The fraction is scaled to a whole percent and truncated; for example, 0.456 becomes
            // 45.
            int pro = (int) (progress * 100);

            if (isAdded()) {
                String format = getResources().getString(R.string.joke_home_list_publish_progress);
                tvProgress.setText(String.format(format, pro));
            }
            progressBar.setProgress(pro);
        }


        @Override
        public void onPublishSuccess(JokeArticle bean) {

            // The published article is inserted at the top of the list, and the progress header is
            // removed.
            mAdapter.getData().add(0, bean);
            mRecycleView.removeHeader(mRecycleView.getHeader());
            autoPlay();
            ToastUtil.showToast(getContext(), "发布成功");
        }


        @Override
        public void onPublishCancel() {
            // The retry click on the progress text is cleared before the header is removed.
            tvProgress.setOnClickListener(null);
            mRecycleView.removeHeader(mRecycleView.getHeader());
        }

        @Override
        public void onPublishError(Throwable throwable) {
            // On error, the progress text shows an error message and can be tapped to retry, and
            // the cancel button becomes visible.
            tvProgress.setTextColor(getResources().getColor(R.color.app_news_color));
            tvProgress.setText( getResources().getString(R.string.joke_home_list_publish_error));
            tvProgress.setOnClickListener(this);
            ivCancel.setVisibility(View.VISIBLE);
        }

        @Override
        public void onClick(View v) {
            // Taps do nothing when the post service could not be found.
            if (null != mPostService) {
                if (v.getId() == R.id.joke_textview) {
                    mPostService.republishArticle();
                } else if (v.getId() == R.id.iv_cancel) {
                    // The publish is cancelled only after the user confirms the dialog.
                    DialogUtils.showCustomMessageDialog(mActivity, "确定取消发布吗？", "取消", "确定", new DialogUtils.OnButtonClickListener() {
                        @Override
                        public void onConfirmButtonClick() {
                            mPostService.cancelPublish();
                        }
                    });
                }
            }
        }
    }

}
