/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): full-screen
 * and small-window play. Both put a copy of the player, of the same class, over the activity's
 * content, hand it the play state and make it the media manager's listener; going back hands the
 * state back to the player in the page.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.lang.reflect.Constructor;

/**
 * Full-screen and small-window play each build a new instance of the same class through its
 * (Context, Boolean) constructor. That copy goes over the activity's content view, takes the play
 * fields through cloneParams and becomes the media manager's listener, while this player is kept
 * as the last listener. Going back removes the copy, copies its fields back and makes the last
 * listener current again.
 */
public abstract class GSYBaseVideoPlayer extends GSYVideoControlView {
    protected static final int FULLSCREEN_ID = R.id.full_id;
    protected static final int SMALL_ID = R.id.small_id;

    protected int[] mListItemRect;
    protected int[] mListItemSize;
    protected boolean mActionBar;
    protected boolean mStatusBar;
    protected boolean mShowFullAnimation = true;
    protected boolean mAutoFullWithSize;
    protected boolean mFullHideActionBar;
    protected boolean mFullHideStatusBar;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected int getFullId() {
        return FULLSCREEN_ID;
    }

    protected int getSmallId() {
        return SMALL_ID;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    private ViewGroup getViewGroup() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
    }

    private void removeVideo(ViewGroup vp, int id) {
        View old = vp.findViewById(id);
        if (old != null && old.getParent() != null) {
            ViewGroup parent = (ViewGroup) old.getParent();
            vp.removeView(parent);
        }
    }

    private GSYBaseVideoPlayer newPlayer(Context context, boolean fullFlag) throws Exception {
        Constructor<? extends GSYBaseVideoPlayer> constructor = getClass().getConstructor(Context.class, Boolean.class);
        return constructor.newInstance(context, fullFlag);
    }

    /**
     * Plays on in a full-screen copy of this player; null when it can't be made.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // This stub only stores actionBar and statusBar and never reads them. Unlike
        // GSYVideoPlayer, it does not hide the action or status bar, turn the screen or animate
        // when it enters full screen.
        mActionBar = actionBar;
        mStatusBar = statusBar;
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        removeVideo(vp, getFullId());
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            GSYBaseVideoPlayer player = newPlayer(mContext, true);
            player.setId(getFullId());
            player.setIfCurrentIsFullscreen(true);
            FrameLayout frameLayout = new FrameLayout(context);
            frameLayout.setBackgroundColor(0xff000000);
            frameLayout.addView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            vp.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cloneParams(this, player);
            player.addTextureView();
            getGSYVideoManager().setLastState(mCurrentState);
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(player);
            player.setStateAndUi(mCurrentState);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterFullscreen(mOriginUrl, mTitle, player);
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Leaves full screen, if a full-screen player is up; true when it was.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = (ViewGroup) activity.findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) oldF).onBackFullscreen();
            return true;
        }
        return false;
    }

    protected boolean backFromFull(Context context) {
        ViewGroup vp = getViewGroup();
        View oldF = vp == null ? null : vp.findViewById(getFullId());
        if (oldF instanceof GSYVideoPlayer) {
            ((GSYVideoPlayer) oldF).onBackFullscreen();
            return true;
        }
        return false;
    }

    @Override
    public void onBackFullscreen() {
        if (mIfCurrentIsFullscreen) {
            backToNormal();
        }
    }

    /**
     * From the full-screen copy, hands the play back to the player in the page.
     */
    protected void backToNormal() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(getFullId());
        GSYMediaPlayerListener pagePlayer = getGSYVideoManager().lastListener();
        if (pagePlayer instanceof GSYBaseVideoPlayer) {
            ((GSYBaseVideoPlayer) pagePlayer).resolveNormalVideoShow(oldF, vp, oldF instanceof GSYVideoPlayer ? (GSYVideoPlayer) oldF : null);
        } else if (oldF != null && oldF.getParent() != null) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
    }

    /**
     * Takes the full-screen copy off the page, if one is up.
     */
    protected void clearFullscreenLayout() {
        ViewGroup vp = getViewGroup();
        View oldF = vp == null ? null : vp.findViewById(getFullId());
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
        mIfCurrentIsFullscreen = false;
    }

    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        if (oldF != null && oldF.getParent() != null) {
            vp.removeView((ViewGroup) oldF.getParent());
        }
        if (gsyVideoPlayer != null) {
            mCurrentState = gsyVideoPlayer.getCurrentState();
            cloneParams(gsyVideoPlayer, this);
        }
        if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) {
            createNetWorkState();
        }
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mOriginUrl, mTitle, this);
        }
        mIfCurrentIsFullscreen = false;
    }

    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        // This stub ignores the orientationUtils argument and the two hide flags beyond passing
        // them on. GSYVideoPlayer also works the orientation helper when it goes back to portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else if (isIfCurrentIsFullscreen()) {
            backFromFull(activity);
        }
    }

    /**
     * Plays on in a small window of this size over the page's top right.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        // This stub ignores actionBar and statusBar. The window is placed only by RIGHT|TOP
        // gravity at the given size.
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return null;
        }
        removeVideo(vp, getSmallId());
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        try {
            GSYBaseVideoPlayer player = newPlayer(mContext, false);
            player.setId(getSmallId());
            FrameLayout frameLayout = new FrameLayout(mContext);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);
            lp.gravity = Gravity.RIGHT | Gravity.TOP;
            frameLayout.addView(player, lp);
            vp.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            cloneParams(this, player);
            player.setIsTouchWiget(false);
            player.addTextureView();
            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(player);
            player.setStateAndUi(mCurrentState);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, player);
            }
            return player;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Closes the small window and hands the play back to the player in the page.
     */
    public void hideSmallVideo() {
        ViewGroup vp = getViewGroup();
        if (vp == null) {
            return;
        }
        GSYVideoPlayer player = vp.findViewById(getSmallId());
        removeVideo(vp, getSmallId());
        mCurrentState = getGSYVideoManager().lastListener() != null && player != null ? player.getCurrentState() : mCurrentState;
        if (player != null) {
            cloneParams(player, this);
        }
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
        getGSYVideoManager().setLastListener(null);
        setStateAndUi(mCurrentState);
        addTextureView();
        mSaveChangeViewTIme = System.currentTimeMillis();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, this);
        }
    }

    /**
     * The small window takes drags through this listener in place of its controls.
     */
    public void setSmallVideoTextureView(View.OnTouchListener onTouchListener) {
        if (mTextureViewContainer != null) {
            mTextureViewContainer.setOnTouchListener(onTouchListener);
        }
        if (mProgressBar != null) {
            mProgressBar.setOnTouchListener(onTouchListener);
        }
        setSmallVideoTextureView();
    }

    protected void setSmallVideoTextureView() {
        setViewShowState(mFullscreenButton, GONE);
        setViewShowState(mBottomContainer, GONE);
        setViewShowState(mTopContainer, GONE);
    }

    /**
     * Copies what is played and how from one player to another.
     */
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mHadPlay = from.mHadPlay;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mEffectFilter = from.mEffectFilter;
        to.mCache = from.mCache;
        to.mCachePath = from.mCachePath;
        to.mOriginUrl = from.mOriginUrl;
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mMapHeadData = from.mMapHeadData;
        to.mLooping = from.mLooping;
        to.mSpeed = from.mSpeed;
        to.mRotate = from.mRotate;
        to.mSeekOnStart = from.mSeekOnStart;
        to.mCurrentState = from.mCurrentState;
        to.mHadPrepared = from.mHadPrepared;
        to.mStartAfterPrepared = from.mStartAfterPrepared;
        to.mNeedShowWifiTip = from.mNeedShowWifiTip;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mCurrentPosition = from.mCurrentPosition;
    }

    /**
     * In this stub nothing reads these four flags, so they change no full-screen behaviour.
     */
    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        mAutoFullWithSize = autoFullWithSize;
    }

    public void setFullHideActionBar(boolean fullHideActionBar) {
        mFullHideActionBar = fullHideActionBar;
    }

    public void setFullHideStatusBar(boolean fullHideStatusBar) {
        mFullHideStatusBar = fullHideStatusBar;
    }
}
