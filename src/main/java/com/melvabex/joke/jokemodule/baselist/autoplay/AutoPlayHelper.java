/*
 * Watches a RecyclerView's scrolling to choose one visible video holder to auto-play, stop the
 * other holders, and queue the next videos for caching. init registers this object as the scroll
 * and child-attach listener and must run before startPlay or stopPlay, which use the stored
 * RecyclerView. onScrolled records the first and last visible positions and views, and releases
 * the player of an item that has scrolled out. When scrolling settles, calculateAutoPlay ranks the
 * holders by how much of their player view is on screen. The helper works only with a
 * LinearLayoutManager; any other layout manager switches it off through mUseable.
 */
package com.melvabex.joke.jokemodule.baselist.autoplay;

import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;

import java.util.ArrayList;
import java.util.List;

public class AutoPlayHelper extends RecyclerView.OnScrollListener implements RecyclerView.OnChildAttachStateChangeListener {
    private static final String LOG_TAG = AutoPlayHelper.class.getSimpleName();
    private IAutoDataProvider mData;
    private RecyclerView mRecycleView;
    private View mLastItemView;  // 最后一个可见 item 的视图
    private View mFirstItemView;   // 第一个可见 item 的视图

    private int mVisibleCount = 0;   //当前界面的cell 总个数
    private int mLastVisibleItemPosition;   // 最后可显示的 Item position
    private int mFirstVisibleItemPosition = -1;   //第一个可显示的 Item

    private boolean mUseable = true;   // 使用标识位

    private boolean mEnableAutoPlay    = false;  // 初始化状态是不播放

    public void init(RecyclerView recycleView, IAutoDataProvider data) {
        mRecycleView = recycleView;
        mData = data;
        recycleView.addOnScrollListener(this);
        recycleView.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        // When mUseable is false, scrolling is ignored, so no player is picked, stopped or
        // released.
        if (!mUseable) return;
        // Choosing a player only when the scroll stops avoids starting and stopping videos on
        // every frame of a fling.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            calculateAutoPlay(recyclerView);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!mUseable) return;

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();

        if (lm instanceof LinearLayoutManager) {
            int firstPosition = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            int lastPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();

            // The first and last positions are inclusive, so a first position of 3 and a last
            // position of 5 give a count of 3.
            mVisibleCount = lastPosition - firstPosition + 1;

            // The positions from the previous call show which edge item left the screen. On the
            // first call the stored first position is -1, so the null mFirstItemView is passed,
            // and getPlayer returns null for it, so nothing is released.
            if (mFirstVisibleItemPosition < firstPosition) {
                // 往上滑了 , 第一个消掉了
                releaseVideoView(mFirstItemView);
            } else if (mLastVisibleItemPosition > lastPosition) {
                // 往下滑了
                releaseVideoView(mLastItemView);
            }

            mFirstVisibleItemPosition = firstPosition;
            mLastVisibleItemPosition = lastPosition;

            // These are RecyclerView child indices, not adapter positions; the views saved here
            // are the ones the next scroll may release.
            mFirstItemView = recyclerView.getChildAt(0);
            mLastItemView = recyclerView.getChildAt(mVisibleCount - 1);
        } else {
            // 如果不是 LinearLayoutManager 则停用自动播放功能
            mUseable = false;
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {

    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {

    }


    private void releaseVideoView(View view) {
        IAutoPlayer player = getPlayer(mRecycleView, view);
        if (player != null)
            player.release();
    }

    public void setUseable(boolean useable) {
        this.mUseable = useable;
    }

    public void setEnableAutoPlay(boolean enableAutoPlay) {
        this.mEnableAutoPlay = enableAutoPlay;
    }


    /**
     * The index is a layout-manager child index, from 0 up to mVisibleCount - 1.
     */
    private IAutoPlayer getPlayer(RecyclerView recyclerView, int index) {
        View child = recyclerView.getLayoutManager().getChildAt(index);
        return getPlayer(recyclerView, child);
    }

    /**
     * Returns null for a null view or for a holder that does not implement IAutoPlayer.
     */
    private IAutoPlayer getPlayer(RecyclerView recyclerView, View child) {
        if (child != null) {

            RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(child);
            if (childViewHolder instanceof IAutoPlayer) {

                return (IAutoPlayer) childViewHolder;
            }
        }
        return null;
    }

    /**
     * Picks the auto-playable holder whose visible share is largest and above 50 percent, stops
     * the others, and caches ahead of the chosen holder.
     */
    private void calculateAutoPlay(RecyclerView recyclerView) {
        IAutoPlayer shouldBePlayer = null;
        int shouldBePlayerPercentage = 0;

        // On Wi-Fi the Wi-Fi setting decides, and off Wi-Fi the no-Wi-Fi setting decides.
        boolean canAutoPlay = MyServiceHelper.getInstance().getAutoPlayVideoWIFI() && NetworkUtils.isWifiConnected()
                || !NetworkUtils.isWifiConnected() &&
                MyServiceHelper.getInstance().getAllowAutoPlayVideoNoWifi();

        List<IAutoPlayer> mStopPlays = new ArrayList<>();
        List<IAutoPlayer> mOtherPlays = new ArrayList<>();

        for (int i = 0; i < mVisibleCount; i++) {
            IAutoPlayer iAutoPlayer = getPlayer(recyclerView, i);
            if (iAutoPlayer != null) {

                if (!iAutoPlayer.canAutoPlay())
                    continue;
                int playerHeightPercentage = getPlayerHeightPercentage(iAutoPlayer);

                if (iAutoPlayer.canAutoPlay() && playerHeightPercentage > 50) {
                    if (playerHeightPercentage > shouldBePlayerPercentage) {
                        shouldBePlayerPercentage = playerHeightPercentage;
                        shouldBePlayer = iAutoPlayer;
                    }
                }

                // A player exactly at 50 goes to mOtherPlays but cannot be chosen, because the
                // choice needs more than 50.
                if (playerHeightPercentage < 50) {
                    mStopPlays.add(iAutoPlayer);
                } else {
                    mOtherPlays.add(iAutoPlayer);
                }
            }
        }

        // Players under 50 percent are stopped even when nothing is allowed to play.
        for (IAutoPlayer player : mStopPlays) {
            if (player != null) {
                if (player != shouldBePlayer) {
                    player.autoStop();
                }
            }
        }

        // Well-visible players are stopped only when the chosen one will actually play. For
        // example, with holders at 80 and 60 percent, the 80 percent holder plays and the 60
        // percent holder stops. If network settings forbid playback and forceAutoPlay is false,
        // both are left alone.
        if (shouldBePlayer != null && (canAutoPlay || shouldBePlayer.forceAutoPlay())) {
            for (IAutoPlayer player : mOtherPlays) {
                if (player != null) {
                    if (player != shouldBePlayer) {
                        player.autoStop();
                    }
                }
            }
            shouldBePlayer.autoPlay();
        }

        // Caching still runs when a candidate exists but playback was not allowed.
        if (shouldBePlayer != null) {
            preCache(shouldBePlayer);
        }
    }

    /**
     * Walks forward from the position after the chosen holder and passes up to two non-empty video
     * URLs to prepareCacheVideo, skipping empty ones. For example, from position 4, if item 5 has
     * no URL and items 6 and 7 do, items 6 and 7 are queued.
     */
    private void preCache(IAutoPlayer shouldBePlayer) {
        boolean isPlaying = false;
        int playPosition = shouldBePlayer.getCurrentPosition();

        // isPlaying stays false unless the holder's player uses a MyVideoManager whose currently
        // cached URL reports prepared.
        if (shouldBePlayer instanceof JokeListVideoHolder) {
            GSYVideoViewBridge gsyVideoManager = ((JokeListVideoHolder) shouldBePlayer).jokeVideoPlayer.getGSYVideoManager();
            if (gsyVideoManager instanceof MyVideoManager) {
                isPlaying = ((MyVideoManager) gsyVideoManager).isPrepared(((MyVideoManager) gsyVideoManager).mCurrentCachedUrl);
            }
        }

        // 预缓存
        int preloadVideoCount = 0;
        for (int j = playPosition + 1; j < mData.getDataCount(); j++) {
            if (preloadVideoCount >= 2) break;
            String videoUrl = mData.getVideoUrl(j);
            if (ObjectUtils.isNotEmpty(videoUrl)) {
                MyVideoManager.prepareCacheVideo(videoUrl, isPlaying);
                preloadVideoCount++;
            }
        }
    }


    /**
     * Stops every visible auto-playable holder, whatever its visibility.
     */
    private void calculateStopPlay(RecyclerView recyclerView) {
        for (int i = 0; i < mVisibleCount; i++) {
            IAutoPlayer iAutoPlayer = getPlayer(recyclerView, i);
            if (iAutoPlayer != null) {
                if (iAutoPlayer.canAutoPlay()) {
                    iAutoPlayer.autoStop();
                }
            }
        }
    }

    /**
     * Returns the visible height as an integer percentage of the full height. A 300 px view with
     * 150 px on screen gives 50. An off-screen or zero-height view gives 0, which also avoids
     * dividing by zero.
     */
    private int getPlayerHeightPercentage(@Nullable IAutoPlayer player) {
        if (player == null) return 0;

        View playerView = player.getPlayerView();
        Rect rect = new Rect();

        int playerRectVisibility = playerView.getGlobalVisibleRect(rect) ? rect.height() : 0;
        int playerViewHeight = playerView.getHeight();
        if (playerViewHeight == 0) return 0;

        LogUtils.i(LOG_TAG, "getPlayerRectPercentage rect : " + rect + " -- playerView  height :" + playerViewHeight + "-- percentage:"
                + (playerRectVisibility * 100 / playerViewHeight));

        return playerRectVisibility * 100 / playerViewHeight;
    }

    /**
     * Lets callers run the selection without a scroll, for example after data loads.
     */
    public void startPlay() {
        calculateAutoPlay(mRecycleView);
    }

    public void stopPlay() {
        calculateStopPlay(mRecycleView);
    }
}
