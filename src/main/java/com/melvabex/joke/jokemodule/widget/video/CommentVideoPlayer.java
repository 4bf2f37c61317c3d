/*
 * A comment video player that keeps a fixed set of controls visible depending on whether it runs
 * in detail mode, and can send taps to a caller's listener instead of normal playback. After
 * setUpLazy, startPlayLogic, startAfterPrepared, setStateAndUi, hideAllWidget and onClickUiToggle,
 * showFixedView reapplies these visibilities over whatever the superclass just set.
 * fillCommentDetailVideo sizes the view for the media, releases any earlier media and starts
 * playing. The download button saves the current media's download URL, and the share button
 * forwards to its listener.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.shuyu.gsyvideoplayer.render.GSYRenderView;
import com.melvabex.joke.baselibrary.utils.SavePhotoUtil;
import com.melvabex.joke.baselibrary.utils.SaveVideoUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;

/**
 * 评论视频播放控件
 */
public class CommentVideoPlayer extends JokeVideoPlayer {

    /**
     * Looked up in init; if the layout has no such view it stays null and no click listener is
     * attached.
     */
    private ImageView downLoad;
    // 分享按钮
    private ImageView ivShare;
    /**
     * When set and canGoVideoActivity is true, taps on the thumbnail or the player call this
     * instead of the normal touch handling.
     */
    private PlayerClickListener playerClickListener;
    private ShareViewClickListener shareViewClickListener;
    /**
     * 是否是可跳转视频详情页
     */
    private boolean canGoVideoActivity;
    // 视频是否处于详情页面或者分享的详情页面
    private boolean detailType;

    public CommentVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CommentVideoPlayer(Context context) {
        super(context);
    }

    public CommentVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context
     */
    @Override
    protected void init(Context context) {
        // Defaults to list mode before the superclass builds the view; CommentSingleVideoPlayer
        // switches to detail mode in initValues.
        setDetailType(false);
        super.init(context);
        downLoad = findViewById(R.id.downLoad);
        ivShare = findViewById(R.id.iv_share);
        initListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.joke_video_player_comment_layout;
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        if (downLoad != null) {
            downLoad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no media, or an empty download URL, the click is ignored.
                    if (mJokeMedia == null || ObjectUtils.isEmpty(mJokeMedia.downloadUrl)) {
                        return;
                    }
                    // The context is cast to Activity, so this player must be hosted directly in
                    // an activity; both result callbacks are empty, so success or failure changes
                    // nothing here.
                    SaveVideoUtils.downLoadVideo((Activity) getContext(), mJokeMedia.downloadUrl, new SavePhotoUtil.OperationResultListener() {
                        @Override
                        public void onSuccess(Object... objs) {
                        }
                        @Override
                        public void onFail(Error errorMsg) {
                        }

                    });
                }
            });
        }

        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Thumbnail clicks use the same gate as touches on the player, so both paths
                    // reach the listener under the same conditions.
                    if (canClickPlayerSkip()) {
                        callListener();
                    }
                }
            });
        }
        // 分享
        if (ivShare != null) {
            ivShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, the share click does nothing.
                    if(shareViewClickListener != null) {
                        shareViewClickListener.setShareViewClickListener();
                    }

                }
            });
        }

    }

    @Override
    public void setUpLazy(JokeMedia jokeMedia, JokeArticle jokeArticle) {
        super.setUpLazy(jokeMedia, jokeArticle);
        showFixedView();
    }


    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
        showFixedView();
    }

    @Override
    protected void startPrepare() {
        super.startPrepare();
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        showFixedView();
    }

    @Override
    protected void setStateAndUi(int state) {
        super.setStateAndUi(state);
        LogUtils.i("setStateAndUi");
        showFixedView();
    }


    /**
     * 更新开始按钮的图片，
     */
    @Override
    public void updateStartImage() {
        // Detail and list mode use separate icon sets; any state other than pause, including
        // normal and complete, shows the pause icon.
        if (detailType) {
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                mStartButton.setImageResource(R.drawable.video_btn_play);
            } else {
                mStartButton.setImageResource(R.drawable.video_btn_pause);
            }
        } else {
            if (mCurrentState == CURRENT_STATE_PAUSE) {
                changeStartImg(R.drawable.comment_details_btn_play);
            } else {
                changeStartImg(R.drawable.comment_details_btn_pause);
            }
        }
    }

    private void changeStartImg(int imgRes){
        // Skipped when the layout has no start button.
        if(mStartButton == null){
            return;
        }
        mStartButton.setImageResource(imgRes);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While jumping is enabled, every touch is consumed and the superclass never sees gestures
        // or seek taps; the listener fires only on ACTION_UP, so one tap calls it once.
        if (canClickPlayerSkip()) {
            showFixedView();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                callListener();
            }
            return true;
        }

        return super.onTouch(v, event);
    }

    public boolean canClickPlayerSkip() {
        return canGoVideoActivity && playerClickListener != null;
    }

    public void callListener() {
        // Needs a non-null listener; both callers check canClickPlayerSkip first.
        playerClickListener.setPlayerClickListener();
    }

    @Override
    protected void addTextureView() {
        // Builds a fresh render view inside mTextureViewContainer and passes this player as both
        // the surface listener and the video-size source.
        mTextureView = new GSYRenderView();
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this, this,
                mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    /**
     * These empty overrides make the share-option and play-logging hooks do nothing in this
     * player.
     */
    @Override
    protected void showShareOptions() {

    }

    @Override
    protected void hideShareOptions() {

    }

    @Override
    protected void clickVideoPlayLog() {

    }

    @Override
    protected void clickVideoPauseLog() {

    }

    @Override
    protected void stopVideoPlayLog() {

    }

    public boolean judgeInPlayingState(int state) {
        // True for any state above CURRENT_STATE_NORMAL except auto-complete, error and pause; the
        // first two checks together mean the state must be greater than normal.
        return state >= CURRENT_STATE_NORMAL
                && state != CURRENT_STATE_NORMAL
                && state != CURRENT_STATE_AUTO_COMPLETE
                && state != CURRENT_STATE_ERROR
                && state != CURRENT_STATE_PAUSE;
    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        showFixedView();
    }

    /**
     * 视频固定界面显示view
     */
    private void showFixedView() {
        LogUtils.i("showFixedView " + detailType);
        // Detail mode keeps the top bar and shows download only inline; list mode keeps only the
        // start button and hides the top bar, bottom bar and download.
        if (detailType) {
            setViewShowState(mTopContainer, VISIBLE);
            if (!mIfCurrentIsFullscreen) {
                setViewShowState(downLoad, VISIBLE);
            } else {
                setViewShowState(downLoad, GONE);
            }
        } else {
            setViewShowState(mStartButton, VISIBLE);
            setViewShowState(mTopContainer, GONE);
            setViewShowState(mBottomContainer, GONE);
            setViewShowState(downLoad, GONE);
        }
        // Share is hidden by default; it appears only after playback completes in list mode, where
        // it and the replay controls take the start button's place.
        setViewShowState(ivShare, GONE);

        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            showAndHideRePlay(View.VISIBLE);
            if(!detailType){
                setViewShowState(ivShare, VISIBLE);
                setViewShowState(mStartButton, GONE);
            }
        } else {
            showAndHideRePlay(View.GONE);
        }
    }

    private void showAndHideRePlay(int visible){
        // The replay overlay and the replay button are always shown or hidden together.
        setViewShowState(mViewFullReplay, visible);
        setViewShowState(mReplayButton, visible);
    }

    @Override
    protected void onClickUiToggle() {
        super.onClickUiToggle();
        showFixedView();
    }

    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        LogUtils.i("视频显示控制--------正常");
    }

    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        LogUtils.i("视频显示控制--------准备");
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        LogUtils.i("正在播放中");
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        LogUtils.i("暂停");
    }

    @Override
    protected void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        LogUtils.i("视频显示控制---完成");
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
    }


    /**
     * 填充并播放评论详情视频.
     * （允许点击跳转视频界面）
     *
     * @param jokeMedia
     */
    public void fillCommentDetailVideo(final JokeMedia jokeMedia) {
        //允许点击中间播放键进行跳转
        setCanGoVideoActivity(true);
        // Sizing comes before setup, so the player already has its final bounds when playback
        // starts.
        adjustVideoViewSize(jokeMedia);
        fillVideo(jokeMedia);
    }

    private void fillVideo(JokeMedia jokeMedia) {
        // Only a player that already held media is released first; on the first fill this is
        // skipped.
        if (mJokeMedia != null) {
            release();
        }
        setPlayTag(jokeMedia.mediaUrl);
        // History saving is turned off and the old texture view is removed before the new media is
        // set up.
        setCanSaveHistory(false);
        clearTextureView();

        setUpLazy(jokeMedia, null);

        // Unlike CommentSingleVideoPlayer, this path starts playback right away.
        startPlayLogic();
    }

    /**
     * 调整视频大小
     *
     * @param jokeMedia
     */
    private void adjustVideoViewSize(JokeMedia jokeMedia) {
        int containerWith = 0;
        int videoHeight;
        // The box is the screen width less 70 dp. For example, on a 1080 px screen at density 3 it
        // is 1080 - 210 = 870, so a 640x360 video keeps its native size, and a 1920x1080 video
        // becomes 870x(870/1920*1080) = 870x489.
        containerWith = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(70);
        if (jokeMedia.getMediaWidth() < containerWith) {
            containerWith = jokeMedia.mediaWidth;
            videoHeight = jokeMedia.mediaHeight;
        }else{
            videoHeight = (int) (containerWith * 1.0f / jokeMedia.mediaWidth * jokeMedia.mediaHeight);
        }
        // 设置videoPlayer的大小
        changeVideoPlayerParams(containerWith, videoHeight);
        //设置videoPlayer的内部视图大小
        changeVideoSurfaceContainerParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 修改videoPlayer的大小
     * @param containerWith
     * @param videoHeight
     */
    protected void changeVideoPlayerParams(int containerWith, int videoHeight) {
        // Needs existing layout params, so the view must already be in a parent or have had params
        // set.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = containerWith;
        layoutParams.height = videoHeight;
        setLayoutParams(layoutParams);
    }

    /**
     * 修改videoPlayer内部的UI视图的大小
     * @param containerWith
     * @param videoHeight
     */
    protected void changeVideoSurfaceContainerParams(int containerWith, int videoHeight) {
        // Changes only the surface container, not the player view.
        ViewGroup.LayoutParams layoutParams = mSurfaceContainer.getLayoutParams();
        layoutParams.width = containerWith;
        layoutParams.height = videoHeight;
        mSurfaceContainer.setLayoutParams(layoutParams);
    }

    /**
     * 获取评论视频是否可以点击中央按钮跳转。
     * @return
     */
    public boolean getCanGoVideoActivity() {
        return canGoVideoActivity;
    }

    /**
     * 设置评论视频是否可以点击中央按钮跳转。
     *
     * @param canGoVideoActivity
     */
    public void setCanGoVideoActivity(boolean canGoVideoActivity) {
        this.canGoVideoActivity = canGoVideoActivity;
    }

    /**
     * 获取视频类型(是否在详情页)
     * @return
     */
    public boolean getDetailType() {
        return detailType;
    }

    /**
     * 设置视频类型(是否在详情页)
     * @param detailType
     */
    public void setDetailType(boolean detailType) {
        this.detailType = detailType;
    }

    /**
     * 设置播放器的监听事件
     * @param playerClickListener
     */
    public void setPlayerClickListener(PlayerClickListener playerClickListener) {
        this.playerClickListener = playerClickListener;
    }

    /**
     * 设置的分享按钮的监听事件。
     * @param shareViewClickListener
     */
    public void setShareViewClickListener(ShareViewClickListener shareViewClickListener) {
        this.shareViewClickListener = shareViewClickListener;
    }

    /**
     * Despite the setter-like name, the method is a callback that runs when the player is tapped
     * while jumping is enabled.
     */
    public interface PlayerClickListener {
        void setPlayerClickListener();
    }

    /**
     * Callback run when the share button is clicked.
     */
    public interface ShareViewClickListener {
        void setShareViewClickListener();
    }
}
