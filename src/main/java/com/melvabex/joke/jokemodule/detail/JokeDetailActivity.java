/*
 * Shows a horizontal pager of joke articles read from a shared list that SwitchUtil keeps under a
 * string key passed in the intent. Callers use the static startActivity overloads, which mark a
 * launch time, store the article list and an optional video player under the key, and start the
 * screen; init then reads the same key and builds the pager from that list. Selecting pager page 0
 * closes the screen, and pager position p is read as list index p - 1. The activity listens on
 * EventBus for list changes, posts selection events, and releases the keyed state on destroy.
 */
package com.melvabex.joke.jokemodule.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseActivity;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.data.event.JokeDetailListChangeEvent;
import com.melvabex.joke.jokemodule.data.event.JokeDetailListSelectedEvent;
import com.melvabex.joke.jokemodule.detail.widget.JokeDetailViewPager;
import com.melvabex.joke.jokemodule.util.NotchUtil;
import com.melvabex.joke.jokemodule.util.SwitchUtil;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description :    详情页activity
 */

@RouteNode(path = "/jokeDetail")
public class JokeDetailActivity extends BaseActivity {
    /**
     * Window in milliseconds during which isStarting() still reports a launch in progress.
     */
    public static final long START_INTERVAL = 2000;
    private static final String SP_KEY_HAS_SHOW_DETAIL_GUIDE = "SP_KEY_HAS_SHOW_DETAIL_GUIDE";
    /**
     * Shared by every instance and every caller: start() sets it, onPause clears it, and
     * isStarting() reads it together with sStartTime.
     */
    public static boolean isStarting = false;
    public static long sStartTime = 0;
    /**
     * Key used when the intent carries no list key or an empty one.
     */
    public static final String DEFAULT_LIST_HASHCODE = "default";
    static final String INTENT_KEY_COMMENT_ID = "intent_key_comment_id";
    static final String INTENT_KEY_SWITCH_LIST_HASHCODE = "intent_key_switch_list_hashcode";
    static final String INTENT_KEY_SAVE_HISTORY = "intent_key_save_history";

    @BindView(R2.id.vp_container)
    JokeDetailViewPager mVpContainer;
    @BindView(R2.id.fl_root)
    FrameLayout mFlRoot;
    @BindView(R2.id.fl_guide_container)
    FrameLayout mFlGuideContainer;
    JokeDetailViewPagerAdapter mAdapter;

    public boolean mLazyLoaded;
    /**
     * Becomes true after the first selection of a non-zero page; that first selection is skipped,
     * so it posts no selection event.
     */
    private boolean mSelected;
    /**
     * 切换列表的hashCode
     */
    public String mSwitchListHashCode;

    /**
     * 是否需要保存历史
     */
    public boolean mSaveHistory;

    @Override
    protected int getLayoutId() {
        return R.layout.joke_activity_detail;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Missing extras fall back to defaults: the screen does not open at the comments, and
        // history is saved.
        boolean toCommentPlace = getIntent().getBooleanExtra("intent_key_is_to_comment_place", false);
        mSaveHistory = getIntent().getBooleanExtra(INTENT_KEY_SAVE_HISTORY, true);
        mSwitchListHashCode = getIntent().getStringExtra(INTENT_KEY_SWITCH_LIST_HASHCODE);

        String commentId = getIntent().getStringExtra(INTENT_KEY_COMMENT_ID);

        if (ObjectUtils.isEmpty(mSwitchListHashCode)) {
            mSwitchListHashCode = DEFAULT_LIST_HASHCODE;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Removes every fragment the manager already holds, such as ones restored after the
        // activity is recreated, so the new adapter starts with none; each removal commits at once
        // and is allowed even after state has been saved.
        for (android.support.v4.app.Fragment f : fragmentManager.getFragments()) fragmentManager.beginTransaction().remove(f).commitNowAllowingStateLoss();
        // The adapter gets the article list that startActivity stored under the key, plus the
        // optional comment id.
        mAdapter = new JokeDetailViewPagerAdapter(fragmentManager, toCommentPlace, SwitchUtil.getInstance(mSwitchListHashCode).getJokeArticles(), commentId);
        mVpContainer.setAdapter(mAdapter);
        mVpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 滑到第0页时退出详情页
                if (position == 0) {
                    // Posted so the back press runs after the current selection callback finishes,
                    // rather than from inside it.
                    mVpContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            JokeDetailActivity.this.onBackPressed();
                        }
                    });
                } else {
                    if (!mSelected) {
                        mSelected = true;
                        return;
                    }

                    List<JokeArticle> list = getSwitchList();
                    // Page 1 shows list item 0, so position 5 reads index 4; the size check skips
                    // positions past the end of the list.
                    int safeIndex = position - 1;

                    if (!ObjectUtils.isEmpty(list) && list.size() > safeIndex) {
                        JokeArticle jokeArticle = list.get(safeIndex);
                        EventBus.getDefault().post(new JokeDetailListSelectedEvent(jokeArticle, mSwitchListHashCode));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mVpContainer.setDetailPageListener(new JokeDetailViewPager.DetailPagerListener() {
            @Override
            public void onLastPager() {
                // The toast appears only when the pager is on its last page and the keyed list
                // reports that there is no more data to load.
                if (mVpContainer.getCurrentItem() == mAdapter.getCount() - 1 && SwitchUtil.getInstance(mSwitchListHashCode).isListNoMoreData()) {
                    ToastUtils.showShort("没有更多内容了哦");
                }
            }
        });
        // Opens at page 1, the first article, because selecting page 0 exits.
        mVpContainer.setCurrentItem(1);
        dealStatusBar();
        // Registered here and unregistered in onDestroy, so list change events reach this activity
        // for its whole life.
        EventBus.getDefault().register(this);
    }

    private void dealStatusBar() {
        // On a notched screen the content is pushed below a black status bar with light icons;
        // otherwise the activity goes full screen.
        if (NotchUtil.hasNotchBar(this)) {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .titleBarMarginTop(mFlRoot)
                    .statusBarColor(R.color.black)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .init();
            ScreenUtils.setFullScreen(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<JokeArticle> list = getSwitchList();
        SPUtils spUtils = SPUtils.getInstance();
        boolean hasShow = spUtils.getBoolean(SP_KEY_HAS_SHOW_DETAIL_GUIDE, false);
        // The swipe guide is shown at most once, since the flag persists in preferences. It
        // appears only when there is more than one article to swipe to, and the flag is stored as
        // soon as the guide shows, not when it is tapped away.
        if (!ObjectUtils.isEmpty(list) && list.size() > 1 && !hasShow) {
            mFlGuideContainer.setVisibility(View.VISIBLE);
            mFlGuideContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mFlGuideContainer.setVisibility(View.GONE);
                }
            });
            spUtils.put(SP_KEY_HAS_SHOW_DETAIL_GUIDE, true);
        }
    }

    /**
     * Launches the detail screen for a list of articles under listHashCode and returns the copy it
     * passes to setJokeArticles. If a player is passed, it is saved under the key, and all videos
     * are released first when it is not playing. Storing the list after startActivity still works
     * because the new activity's init runs only after this call returns on the main thread.
     */
    public static List<JokeArticle> startActivity(Activity activity, List<JokeArticle> jokeArticles, boolean toComment, JokeVideoPlayer currentPlayer, boolean saveHistory, String listHashCode) {
        start();
        List<JokeArticle> list = new ArrayList<>(jokeArticles);
        Intent intent = getNewIntent(activity, JokeDetailActivity.class);
        intent.putExtra("intent_key_is_to_comment_place", toComment);
        intent.putExtra(INTENT_KEY_SAVE_HISTORY, saveHistory);
        intent.putExtra(INTENT_KEY_SWITCH_LIST_HASHCODE, listHashCode);
        if (currentPlayer != null) {
            if (!currentPlayer.isInPlayingState()) {
                MyVideoManager.releaseAllVideos();
            }
            SwitchUtil.getInstance(listHashCode).saveLastPlayer(currentPlayer);
        }

        activity.startActivity(intent);

        SwitchUtil.getInstance(listHashCode).setJokeArticles(list);

        return list;
    }

    /**
     * Same as the full overload, with history saving turned on.
     */
    public static List<JokeArticle> startActivity(Activity activity, List<JokeArticle> jokeArticles, boolean toComment, JokeVideoPlayer currentPlayer, String listHashCode) {
        return startActivity(activity, jokeArticles, toComment, currentPlayer, true, listHashCode);
    }

    /**
     * 快速进入方式 只传 articleId
     *
     */
    public static boolean startActivity(Context context, String articleId, boolean toComment) {
        return startActivity(context, articleId, toComment, null);
    }

    /**
     * Builds a one-item list holding only the article id and keys it by the calling context's hash
     * code, so each launching context gets its own list. No history flag is sent, so init defaults
     * it to true, and the comment id is added only when it is non-empty. Always returns true.
     */
    public static boolean startActivity(Context context, String articleId, boolean toComment, String commentId) {
        start();
        List<JokeArticle> list = new ArrayList<>();
        JokeArticle jokeArticle = new JokeArticle();
        jokeArticle.setArticleId(articleId);
        list.add(jokeArticle);
        String hashCode = "" + context.hashCode();
        SwitchUtil.getInstance(hashCode).setJokeArticles(list);

        Intent intent = getNewIntent(context, JokeDetailActivity.class);
        intent.putExtra("intent_key_is_to_comment_place", toComment);
        intent.putExtra(INTENT_KEY_SWITCH_LIST_HASHCODE, hashCode);
        if (ObjectUtils.isNotEmpty(commentId)) {
            intent.putExtra(INTENT_KEY_COMMENT_ID, commentId);
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns true only while a launch is marked and less than START_INTERVAL has passed. If the
     * launch started at 10000 ms, a check at 11500 returns true, and a check at 12100 returns
     * false even though the flag is still set.
     */
    public static boolean isStarting() {
        LogUtils.i("startActivity isStarting:" + isStarting);
        long currentTime = System.currentTimeMillis();
        if (isStarting && (currentTime - sStartTime < START_INTERVAL)) {
            return true;
        }
        return false;
    }

    /**
     * Called first by each startActivity overload to mark the launch and its time.
     */
    private static void start() {
        isStarting = true;
        sStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.v("onActivityResult" + data);
        // Forwards the result to the share service's QQ callback only when that service is
        // registered with the router.
        ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
        if (shareService != null) {
            shareService.initQQshareCallBack(this, requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onJokeDetailListChangeEvent(JokeDetailListChangeEvent event) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public boolean canSaveHistory() {
        return mSaveHistory;
    }

    /**
     * Prepares the cache for at most two upcoming videos, starting from the page after the current
     * one. Only each article's first media item is checked, and articles without a video do not
     * count. From page 3 it checks list index 3, then 4 and onward, until two videos are found or
     * the pages run out.
     */
    public void preCacheVideo() {
        int num = 0;
        for (int i = mVpContainer.getCurrentItem() + 1; i < mAdapter.getCount(); i++) {
            if (num >= 2) {
                break;
            }
            JokeArticle itemBean = getSwitchList().get(i - 1);
            if (ObjectUtils.isNotEmpty(itemBean.getJokeMediaList())) {
                JokeMedia jokeMedia = itemBean.getJokeMediaList().get(0);
                if (jokeMedia.getMediaType().equals("video")) {
                    MyVideoManager.prepareCacheVideo(jokeMedia.mediaUrl);
                    num++;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the launch flag when this screen pauses, so isStarting() turns false before the
        // interval ends.
        isStarting = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the shared state held under this screen's list key.
        getSwitchUtil().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // Applies a fade transition as the screen closes.
        JokeDetailActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Looks up the shared state by the key chosen in init; getSwitchList and onDestroy both go
     * through here.
     */
    public SwitchUtil getSwitchUtil() {
        return SwitchUtil.getInstance(mSwitchListHashCode);
    }

    public List<JokeArticle> getSwitchList() {
        SwitchUtil switchUtil = getSwitchUtil();
        // Returns null when no shared state is found for the key.
        if (switchUtil != null) {
            return switchUtil.getJokeArticles();
        }
        return null;
    }
}
