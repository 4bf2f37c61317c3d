/*
 * Plays one joke article's video as a list-item player on top of the GSY standard player, and also
 * serves as the fullscreen and small-window copy of itself. It adds a cover thumbnail, a blurred
 * cover and a duration label, plus an end screen showing either a follow prompt or a share row.
 * The usual path is setUpLazy binding the media and article, then clickStartIcon →
 * startButtonLogic → prepareVideo → startPrepare, which hands the URL to the per-URL manager from
 * getGSYVideoManager. The player then moves through setStateAndUi → resolveUIState → the
 * changeUiTo* methods. Playback position is saved through ResumePlayHelper on pause, error,
 * release and completion, and read back as the seek position in prepareVideo. The byStartedClick
 * and isTouchVideoSeek flags decide whether controls stay visible while playing or buffering.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.common.util.UriUtil;
import com.facebook.datasource.RetainingDataSourceSupplier;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.luojilab.component.componentlib.router.Router;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.NetworkUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.shuyu.gsyvideoplayer.view.SmallVideoTouch;
import com.transitionseverywhere.TransitionManager;
import com.melvabex.joke.baselibrary.utils.CountConvertUtil;
import com.melvabex.joke.baselibrary.utils.NightAndStatusUtils;
import com.melvabex.joke.baselibrary.utils.VideoDurationConvertUtils;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.baselibrary.widget.gridview.RandomColorDrawable;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.baselibrary.widget.video.manager.VideoPlayerHandler;
import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.my.MyServiceHelper;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.module.share.bean.ShareBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.componentservice.module.userinfo.attention.AttentionUserCallback;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.componentservice.util.VideoUrlConnectUtil;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.data.event.HomeShowNoWifiAutoPlaySwitchEvent;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.joke.jokemodule.widget.video.cache.PreCacheVideoManager;
import com.melvabex.joke.jokemodule.widget.video.listener.CompleteShareClickListener;
import com.melvabex.joke.jokemodule.widget.video.listener.VideoPlayingControlListener;
import com.melvabex.joke.jokemodule.widget.video.logic.ResumePlayHelper;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import moe.codeest.enviews.ENDownloadView;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IjkMediaMeta;
import tv.danmaku.ijk.media.player.MediaInfo;

public class JokeVideoPlayer extends StandardGSYVideoPlayer implements VideoPlayerHandler, AttentionUserCallback {

    /**
     * Milliseconds. setUpLazy passes this to setDismissControlTime, and startShowProgressViewTimer
     * schedules with mDismissControlTime, so the same 1500 ms also delays the preparing UI.
     */
    protected static final int DISMISS_CONTROL_TIME = 1500;
    public LinearLayout layout_bottom;
    public RelativeLayout mRlAllVideoContent;
    public FrameLayout mSurfaceContainer;
    public SimpleDraweeView thumbImageView;
    public SimpleDraweeView thumbBlur;
    /**
     * Supplies the URL that getGSYVideoManager, isPlaying and onProgressChanged read without a
     * null check, so it must be set, normally by setUpLazy, before playback or progress callbacks
     * run.
     */
    public JokeMedia mJokeMedia;
    public TextView tv_preview_duration;
    public View viewVdeioFullscreenBg;
    public ImageView mStartButton;
    protected LinearLayout mCompleteLayout;
    protected ImageView mReplayButton;
    protected View mViewFullReplay;
    /**
     * Timer and task that show the base preparing UI only if preparation is still running after
     * mDismissControlTime; see changeUiToPreparingShow.
     */
    protected Timer mShowProgressTimer;
    protected ShowProgressTimerTask mShowProgressTimerTask;
    /**
     * Told true when the playing UI is shown and false when all widgets are hidden.
     */
    private VideoPlayingControlListener mControlListener;
    private long mCurrentSeekbarUpdateTime;
    // 是否点击了播放开始暂停
    protected boolean byStartedClick;
    /**
     * Time of the last surface update that was handled, used by onSurfaceUpdated to act at most
     * once every 100 ms.
     */
    private long mCurrentSurfaceUpdateTime;
    // 是否显示关注引导
    private boolean mShowAttention = true;
    // 是否是拖动进度条到缓冲
    private boolean isTouchVideoSeek = false;
    /**
     * Article used for action logs, play history, sharing and the follow prompt; several paths
     * check it for null before use.
     */
    public JokeArticle mJokeArticle;
    /**
     * When false, prepareVideo skips the save-history request; set through setCanSaveHistory.
     */
    public boolean mCanSaveHistory = true;
    /**
     * Follow-prompt views, looked up the first time showShareOptions picks the follow branch; the
     * two text views are what onResult updates.
     */
    private RelativeLayout mCompleteAttentionLayout;
    private TextView mTvAttentionBtn;
    private TextView mTvAttentionNum;
    protected int mShowProgressTime = 300;

    /**
     * Share-row views, looked up lazily by showShareOptions and hideShareOptions and then cached.
     */
    private View mVideoCompleteBackground;
    private TextView mShareWechat;
    private TextView mShareWechatCircle;
    private TextView mSina;
    private TextView mShareQQ;
    private TextView mShareQZone;
    /**
     * Receives the share-icon tap on the follow-prompt end screen.
     */
    protected CompleteShareClickListener completeShareClickListener;

    /**
     * Passed to ShareService.showShare by each share button; favoriting is a no-op here and
     * isFavorite reports false.
     */
    ShareDialogListener shareDialogListener = new ShareDialogListener() {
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
            // Reports the share to the server with empty callbacks, so neither success nor failure
            // of the request changes anything on the client.
            ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().shareJokeArticle(mJokeArticle.articleId), new ApiServiceManager.NetCallback<Object>() {
                @Override
                public void onSucceed(Object data) {

                }

                @Override
                public void onFailed(ErrorMsg errorMsg) {

                }
            });
            // The local count goes up and the change event is posted right away, whatever the
            // request's outcome, so other screens holding the article can refresh.
            mJokeArticle.setShareCount(mJokeArticle.getShareCount() + 1);
            EventBus.getDefault().post(new JokeArticleChangedEvent(mJokeArticle));

        }
    };

    /**
     * The base constructors run init(context), so the view lookups and listeners in init are in
     * place once construction returns.
     */
    public JokeVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public JokeVideoPlayer(Context context) {
        super(context);

    }

    public JokeVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    /**
     * super.init inflates the layout chosen by getLayoutId before the lookups below. initValues
     * must come after the lookups of mReplayButton and mViewFullReplay because it sets click
     * listeners on them.
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mRlAllVideoContent = findViewById(R.id.rl_video_all_content);
        thumbImageView = findViewById(R.id.video_thumb);
        thumbBlur = findViewById(R.id.video_thumb_blur);
        tv_preview_duration = findViewById(R.id.tv_video_preview_duration);
        viewVdeioFullscreenBg = findViewById(R.id.viewFullscreenBg);
        mStartButton = findViewById(R.id.start);
        layout_bottom = findViewById(R.id.layout_bottom);
        mReplayButton = findViewById(R.id.iv_replay);
        mViewFullReplay = findViewById(R.id.view_full_replay);
        mSurfaceContainer = findViewById(R.id.surface_container);
        initValues();
        // Keeps the cover layer visible and routes its taps to onClick.
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
            mThumbImageViewLayout.setOnClickListener(this);
        }
        // Turns off the base gesture handling in list and fullscreen modes; onTouch re-enables the
        // fullscreen flag on each move event.
        setIsTouchWiget(false);
        setIsTouchWigetFull(false);

    }

    /**
     * Read when the layout is inflated, so an instance already marked fullscreen gets the
     * landscape layout and a list instance gets the normal one.
     */
    @Override
    public int getLayoutId() {
        if (mIfCurrentIsFullscreen) {
            return R.layout.joke_video_player_layout_land;
        } else {
            return R.layout.joke_video_player_layout;
        }
    }

    /**
     * Installs the player's own callback. A later setVideoAllCallBack call from outside replaces
     * it, and with it the hideBottomBar hooks and the auto-complete handling.
     */
    public void initValues() {
        setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {
                hideBottomBar();
            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                hideBottomBar();
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                hideBottomBar();
            }

            @Override
            public void onAutoComplete(String url, Object... objects) {
                onAutoCompleteCallBack();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                hideBottomBar();
                // 退出全屏界面
            }

            // Pass-through overrides that keep the default sample-callback behavior.
            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
            }
        });
        // Both replay views restart through clickStartIcon; from the completed state that path
        // resets the saved position to 0 first.
        mReplayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mViewFullReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    /**
     * Sets the start button image by state. A play icon gets 50 dp padding on each side and the
     * pause icon none, e.g. at density 3 dp2px(50) is 150 px per side. Completion hides the button
     * and opens the end screen. States not listed, such as preparing or buffering, only hide the
     * end screen.
     */
    @Override
    public void updateStartImage() {
        super.updateStartImage();
        int btnSize = ConvertUtils.dp2px(50);
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            mStartButton.setImageResource(R.drawable.video_btn_pause);
            mStartButton.setPadding(0, 0, 0, 0);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            mStartButton.setImageResource(R.drawable.video_btn_play);
            mStartButton.setPadding(btnSize, btnSize, btnSize, btnSize);
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            if (mStartButton != null) {
                mStartButton.setVisibility(GONE);
            }
            // This is how completion reaches the end screen: changeUiToCompleteShow calls
            // updateStartImage, which lands here.
            showShareOptions();
        } else if (mCurrentState == CURRENT_STATE_NORMAL) {
            // Returning to the idle state shows the duration label again, since playing hides it.
            if (tv_preview_duration.getVisibility() != VISIBLE) {
                tv_preview_duration.setVisibility(VISIBLE);
            }
            mStartButton.setImageResource(R.drawable.video_btn_play);
            mStartButton.setPadding(btnSize, btnSize, btnSize, btnSize);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            mStartButton.setImageResource(R.drawable.video_btn_play);
            mStartButton.setPadding(btnSize, btnSize, btnSize, btnSize);
        } else {
            hideShareOptions();
        }
    }

    @Override
    public void changeTextureViewShowType() {
        super.changeTextureViewShowType();
    }

    /**
     * Loads the cover into the blur layer with 10 box-blur iterations of radius 10; needs
     * mJokeMedia set.
     */
    public void showThumbBlur() {
        showUrlBlur(thumbBlur, mJokeMedia.coverUrl, 10, 10, false);
    }

    /**
     * Left empty so a double tap does not toggle play and pause.
     */
    @Override
    protected void touchDoubleUp() {
    }

    public void setControlListener(VideoPlayingControlListener controlListener) {
        mControlListener = controlListener;
    }

    /**
     * Builds a new hierarchy on every call: a random-color placeholder drawn centered and the real
     * cover fit-centered. The controller takes its image from a retaining supplier fed with a
     * full-fetch request for the timestamped cover URL, and animations do not auto-play.
     */
    public void showThumb() {
        if (thumbImageView == null) return;
        thumbImageView.setVisibility(View.VISIBLE);
        GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(getContext().getResources());
        hierarchyBuilder.setPlaceholderImage(new RandomColorDrawable());
        hierarchyBuilder.setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE);
        hierarchyBuilder.setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();

        thumbImageView.setHierarchy(hierarchy);
        RetainingDataSourceSupplier<CloseableReference<CloseableImage>> retainingSupplier = new RetainingDataSourceSupplier<>();
        retainingSupplier.replaceSupplier(Fresco.getImagePipeline().getDataSourceSupplier(ImageRequest.fromUri(UriUtil.parseUriOrNull(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(mJokeMedia.coverUrl))), null, ImageRequest.RequestLevel.FULL_FETCH));

        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setDataSourceSupplier(retainingSupplier);
        builder.setAutoPlayAnimations(false);
        thumbImageView.setController(builder.build());

        // Only the ThumbSimpleDraweeView subclass receives the media's source width and height.
        if (thumbImageView instanceof ThumbSimpleDraweeView) {
            ((ThumbSimpleDraweeView) thumbImageView).setSrcWH(mJokeMedia.mediaWidth, mJokeMedia.mediaHeight);
        }
    }

    /**
     * With justInit true only the text is filled and visibility is left alone; with false the
     * label is also made visible. Nothing happens when the media or the label is missing.
     */
    public void showPreViewDuration(boolean justInit) {
        if (mJokeMedia == null || tv_preview_duration == null) {
            return;
        }
        tv_preview_duration.setText(VideoDurationConvertUtils.secToTime(mJokeMedia.videoDuration, true));
        if (!justInit && tv_preview_duration.getVisibility() != VISIBLE) {
            tv_preview_duration.setVisibility(VISIBLE);
        }
    }

    public void hidePreViewDuration() {
        if (tv_preview_duration != null && tv_preview_duration.getVisibility() != GONE) {
            tv_preview_duration.setVisibility(GONE);
        }
    }

    public void setmJokeMedia(JokeMedia mJokeMedia) {
        this.mJokeMedia = mJokeMedia;
    }

    /**
     * Puts the orientation helper back to portrait first when one is given, then asks the passed
     * player, not necessarily this one, to open fullscreen with the action bar kept and the status
     * bar hidden.
     */
    public void resolveFullBtn(JokeVideoPlayer listVideoPlayer, OrientationUtils orientationUtils) {
        if (orientationUtils != null) {
            resolveFull(orientationUtils);
        }
        listVideoPlayer.startWindowFullscreen(getContext(), false, true);
    }

    public void resolveFull(OrientationUtils orientationUtils) {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
    }

    /**
     * Show share options.
     */
    protected void showShareOptions() {
        // Clears both end-screen variants first so only one is ever visible. The follow prompt is
        // chosen only when allowed, the author is recommended and the follow status is neither 1
        // nor 2; every other case shows the share row.
        hideShareOptions();
        if (mShowAttention && mJokeArticle != null && mJokeArticle.getAuthor() != null
                && mJokeArticle.getAuthor().getRecommend()
                && mJokeArticle.getAuthor().getFollowStatus() != 1
                && mJokeArticle.getAuthor().getFollowStatus() != 2) {
            // The prompt layout is cached after its first lookup.
            if (mCompleteAttentionLayout == null) {
                mCompleteAttentionLayout = findViewById(R.id.rl_complete_attention);
            }
            mCompleteAttentionLayout.setVisibility(VISIBLE);

            HeaderView headerView = mCompleteAttentionLayout.findViewById(R.id.headerView);
            headerView.initUser(mJokeArticle.getAuthor());

            mTvAttentionBtn = mCompleteAttentionLayout.findViewById(R.id.tv_attention_btn);
            mTvAttentionNum = mCompleteAttentionLayout.findViewById(R.id.tv_attention_num);

            // Passing the author's current status means onResult sees no change, so it only
            // refreshes the button text size, fan-count text and button without altering the
            // count.
            onResult(mJokeArticle.getAuthor().getFollowStatus());

            ImageView ivReplay = mCompleteAttentionLayout.findViewById(R.id.iv_attention_replay);
            ImageView ivShare = mCompleteAttentionLayout.findViewById(R.id.iv_attention_share);
            // Listeners are set again on every display; the replay icon restarts through
            // clickStartIcon and the share icon defers to completeShareClickListener when one is
            // set.
            ivReplay.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
            ivShare.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completeShareClickListener != null) {
                        completeShareClickListener.onCompleteShareClick();
                    }
                }
            });
            TextView tvNickname = mCompleteAttentionLayout.findViewById(R.id.tv_nickname);
            tvNickname.setText(mJokeArticle.getAuthor() == null ? "匿名用户" : mJokeArticle.getAuthor().getNickName());
        } else {
            // Each view is looked up only if still null, then cached for later calls.
            if (mCompleteLayout == null) {
                mCompleteLayout = findViewById(R.id.ll_complate);
            }
            if (mViewFullReplay == null) {
                mViewFullReplay = findViewById(R.id.view_full_replay);
            }
            if (mVideoCompleteBackground == null) {
                mVideoCompleteBackground = findViewById(R.id.viewVdeioComplateBg);
            }
            if (mReplayButton == null) {
                mReplayButton = findViewById(R.id.iv_replay);
            }
            if (mShareWechat == null) {
                mShareWechat = findViewById(R.id.weixin);
            }
            if (mShareWechatCircle == null) {
                mShareWechatCircle = findViewById(R.id.wxcircle);
            }
            if (mShareQQ == null) {
                mShareQQ = findViewById(R.id.qq);
            }
            if (mShareQZone == null) {
                mShareQZone = findViewById(R.id.qqzone);
            }
            if (mSina == null) {
                mSina = findViewById(R.id.weibo);
            }

            // Visibility is written only when it differs from the target.
            if (mCompleteLayout.getVisibility() != VISIBLE) {
                mCompleteLayout.setVisibility(VISIBLE);
            }
            if (mViewFullReplay.getVisibility() != VISIBLE) {
                mViewFullReplay.setVisibility(VISIBLE);
            }
            if (mVideoCompleteBackground.getVisibility() != VISIBLE) {
                mVideoCompleteBackground.setVisibility(VISIBLE);
            }

            // Each share button builds a ShareBean from the article and fetches ShareService from
            // the router by its simple class name; a missing service makes the tap do nothing. The
            // integer passed differs per button and is read by ShareService. getContext() is cast
            // to Activity, so the player must sit in an Activity context.
            mShareWechat.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean share = ConvertUtil.share(mJokeArticle, false);
                    ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (service != null) {
                        service.showShare(share, (Activity) getContext(), 3, shareDialogListener);
                    }
                }
            });
            mShareWechatCircle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean share = ConvertUtil.share(mJokeArticle, false);
                    ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (service != null) {
                        service.showShare(share, (Activity) getContext(), 4, shareDialogListener);
                    }
                }
            });
            mSina.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean share = ConvertUtil.share(mJokeArticle, false);
                    ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (service != null) {
                        service.showShare(share, (Activity) getContext(), 5, shareDialogListener);
                    }
                }
            });
            mShareQQ.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean share = ConvertUtil.share(mJokeArticle, false);
                    ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (service != null) {
                        service.showShare(share, (Activity) getContext(), 1, shareDialogListener);
                    }
                }
            });
            mShareQZone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareBean share = ConvertUtil.share(mJokeArticle, false);
                    ShareService service = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (service != null) {
                        service.showShare(share, (Activity) getContext(), 2, shareDialogListener);
                    }
                }
            });
        }
    }

    /**
     * Hide share options.
     */
    protected void hideShareOptions() {
        // Hides the share row, its background, the full replay view and, if it was ever looked up,
        // the follow prompt; views still missing are looked up here first.
        if (mCompleteLayout == null) {
            mCompleteLayout = findViewById(R.id.ll_complate);
        }
        if (mViewFullReplay == null) {
            mViewFullReplay = findViewById(R.id.view_full_replay);
        }
        if (mVideoCompleteBackground == null) {
            mVideoCompleteBackground = findViewById(R.id.viewVdeioComplateBg);
        }
        if (mReplayButton == null) {
            mReplayButton = findViewById(R.id.iv_replay);
        }
        if (mShareWechat == null) {
            mShareWechat = findViewById(R.id.weixin);
        }
        if (mShareWechatCircle == null) {
            mShareWechatCircle = findViewById(R.id.wxcircle);
        }
        if (mShareQQ == null) {
            mShareQQ = findViewById(R.id.qq);
        }
        if (mShareQZone == null) {
            mShareQZone = findViewById(R.id.qqzone);
        }
        if (mCompleteLayout.getVisibility() != GONE) {
            mCompleteLayout.setVisibility(GONE);
        }
        if (mViewFullReplay.getVisibility() != GONE) {
            mViewFullReplay.setVisibility(GONE);
        }
        if (mVideoCompleteBackground.getVisibility() != GONE) {
            mVideoCompleteBackground.setVisibility(GONE);
        }
        if (mCompleteAttentionLayout != null) {
            mCompleteAttentionLayout.setVisibility(GONE);
        }
    }

    /**
     * 移除视频
     *
     * @param vp
     * @param id
     */
    private void removeVideo(ViewGroup vp, int id) {
        // Looks up the view with the given id inside vp and removes that view's parent from vp.
        // This matches showSmallVideo, which wraps the small player in a FrameLayout added to vp.
        // Exceptions from the removal are printed and swallowed.
        View old = vp.findViewById(id);
        if (old != null) {
            if (old.getParent() != null) {
                ViewGroup viewGroup = (ViewGroup) (old.getParent());
                try {
                    vp.removeView(viewGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * A locked fullscreen screen consumes every touch and only toggles the lock UI. Touches on the
     * fullscreen button return false so the click goes through.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int id = v.getId();
        float x = event.getX();
        float y = event.getY();

        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            onClickUiToggle();
            startDismissControlViewTimer();
            return true;
        }
        if (id == com.shuyu.gsyvideoplayer.R.id.fullscreen) {
            return false;
        }
        if (id == com.shuyu.gsyvideoplayer.R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchSurfaceDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float deltaX = x - mDownX;
                    float deltaY = y - mDownY;
                    float absDeltaX = Math.abs(deltaX);
                    float absDeltaY = Math.abs(deltaY);

                    // Forcing these flags means drag gestures act only in fullscreen, whatever
                    // setIsTouchWiget was given in init.
                    mIsTouchWiget = false;
                    mIsTouchWigetFull = true;
                    if ((mIfCurrentIsFullscreen && mIsTouchWigetFull) || (mIsTouchWiget && !mIfCurrentIsFullscreen)) {
                        // Lets the base pick seek, volume or brightness from the first movement;
                        // touchSurfaceMove below then acts only for seeking, so volume and
                        // brightness drags have no effect.
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
                        }
                    }
                    touchSurfaceMove(deltaX, deltaY, y);
                    break;
                case MotionEvent.ACTION_UP:
                    // Once playback has finished, lifting the finger is consumed without
                    // restarting timers or feeding the gesture detector, so the end screen stays
                    // as it is.
                    if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE)
                        return true;
                    startDismissControlViewTimer();
                    touchSurfaceUp();
                    startProgressTimer();
                    // With the navigation keys hidden and shown in this mode, the release is
                    // consumed before the gesture detector sees it.
                    if (mHideKey && mShowVKey) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            // Taps on the surface reach the detector here, after the move and up handling above.
            gestureDetector.onTouchEvent(event);
        } else if (id == com.shuyu.gsyvideoplayer.R.id.progress) {
            // Down deliberately falls through to move. While the seek bar is being dragged,
            // progress updates stop and every ancestor is told not to intercept, so a scrolling
            // list cannot take the drag; up reverses both.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    cancelDismissControlViewTimer();
                    // 按下时同样暂停进度刷新并禁止父控件拦截
                case MotionEvent.ACTION_MOVE:
                    cancelProgressTimer();
                    ViewParent vpdown = getParent();
                    while (vpdown != null) {
                        vpdown.requestDisallowInterceptTouchEvent(true);
                        vpdown = vpdown.getParent();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    startDismissControlViewTimer();
                    startProgressTimer();

                    ViewParent vpup = getParent();
                    while (vpup != null) {
                        vpup.requestDisallowInterceptTouchEvent(false);
                        vpup = vpup.getParent();
                    }
                    mBrightnessData = -1f;
                    break;
            }
        }

        // Returning false leaves the event to the view's own handling, such as the seek bar's
        // dragging.
        return false;
    }

    /**
     * Dispatches by state: idle or error starts, playing pauses, paused resumes, completed replays
     * from the start. Nothing happens and an error is logged when no URL is set.
     */
    @Override
    protected void clickStartIcon() {
        if (TextUtils.isEmpty(mUrl)) {
            Debuger.printfError("********" + getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_url));
            return;
        }
        if (mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR) {
            clickVideoPlayLog();
            // isShowNoWifiTips returns false, so the network-confirm branch also goes straight to
            // startButtonLogic and no dialog opens from here.
            if (isShowNetConfirm()) {
                if (isShowNoWifiTips()) {
                    showWifiDialog();
                } else {
                    startButtonLogic();
                }
                return;
            }
            startButtonLogic();
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            hideBottomBar();
            // onVideoPause is overridden to save the playback position before pausing; any
            // exception it throws is printed and the state still becomes paused.
            try {
                onVideoPause();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                hideBottomBar();
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickStopFullscreen");
                    mVideoAllCallBack.onClickStopFullscreen(mOriginUrl, mTitle, JokeVideoPlayer.this);
                } else {
                    Debuger.printfLog("onClickStop");
                    mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, JokeVideoPlayer.this);
                }
            }
            clickVideoPauseLog();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            hideBottomBar();
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickResumeFullscreen");
                    mVideoAllCallBack.onClickResumeFullscreen(mOriginUrl, mTitle, JokeVideoPlayer.this);
                } else {
                    Debuger.printfLog("onClickResume");
                    mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, JokeVideoPlayer.this);
                }
            }
            try {
                // Resumes through the per-URL manager; a thrown exception is printed and the state
                // still becomes playing.
                getGSYVideoManager().start();
            } catch (Exception e) {
                e.printStackTrace();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            clickVideoPlayLog();
        } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
            // Saving 0 makes prepareVideo's seek-on-start 0, and startAfterPrepared seeks only for
            // values above 0, so a replay begins at the start.
            ResumePlayHelper.saveCurrentPosition(mOriginUrl, 0);
            startButtonLogic();
            clickVideoPlayLog();
        }
    }

    protected void clickVideoPauseLog() {
        JokeActionLog.clickVideoPause(mJokeArticle);
    }

    protected void clickVideoPlayLog() {
        JokeActionLog.clickVideoPlay(mJokeArticle);
    }

    protected void stopVideoPlayLog() {
        JokeActionLog.stopVideoPlay(mJokeArticle);
    }

    /**
     * Writes the state without any UI refresh; startPrepare uses this when the manager has already
     * prepared the URL.
     */
    @Override
    public void setState(int state) {
        mCurrentState = state;
    }

    @Override
    public boolean isPlaying() {
        // Logs the media URL on every call, so mJokeMedia must be set.
        LogUtils.iTag(MyVideoManager.TAG, "isPlaying mJokeMedia url:" + mJokeMedia.mediaUrl + " -- mCurrentState :" + mCurrentState);
        return isInPlayingState();
    }

    @Override
    public String getCurrentMediaUrl() {
        // Gives an empty string when no media is bound.
        return ObjectUtils.isNotEmpty(mJokeMedia) ? mJokeMedia.mediaUrl : "";
    }

    @Override
    protected void setStateAndUi(int state) {
        // A reset to idle after completion is ignored, so releasing or stopping a finished video
        // keeps the end screen. onVideoReset writes the field directly first so its own reset is
        // not blocked by this check.
        if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE && state == CURRENT_STATE_NORMAL) {
            return;
        }
        mCurrentState = state;
        // Clearing mHadPrepared in these states makes startAfterPrepared run prepareVideo again
        // next time.
        if ((state == CURRENT_STATE_NORMAL && isCurrentMediaListener())
                || state == CURRENT_STATE_AUTO_COMPLETE
                || state == CURRENT_STATE_ERROR) {
            mHadPrepared = false;
        }
        switch (mCurrentState) {
            // Only the player the manager is currently reporting to stops its progress timer and
            // pause cover; audio focus and the network listener are released in every case.
            case CURRENT_STATE_NORMAL:
                if (isCurrentMediaListener()) {
                    cancelProgressTimer();
                    releasePauseCover();
                    mSaveChangeViewTIme = 0;
                }
                if (mAudioManager != null) {
                    mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
                }
                releaseNetWorkState();
                break;
            case CURRENT_STATE_PREPAREING:
                resetProgressAndTime();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                resetProgressAndTime();
                break;
            case CURRENT_STATE_ERROR:
                // The media player is released only when this view is the manager's current
                // listener, so an error reported to a stale view leaves another player's playback
                // alone.
                if (isCurrentMediaListener()) {
                    getGSYVideoManager().releaseMediaPlayer();
                }
                break;
            case CURRENT_STATE_PAUSE:
                startProgressTimer();
                break;
            case CURRENT_STATE_PLAYING:
                startProgressTimer();
                break;
            default:
                break;
        }
        // State bookkeeping above runs before the UI switch, so the changeUiTo* methods see the
        // new mCurrentState.
        resolveUIState(state);
    }

    @Override
    protected void showWifiDialog() {
        // Without any network a toast is shown instead of the dialog.
        if (!NetworkUtils.isAvailable(mContext)) {
            ToastUtils.showShort(getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_net));
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivityContext());
        builder.setMessage("您正在使用移动网络,继续播放将消耗您的流量");
        builder.setPositiveButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming starts playback and stores the allow flag through
                        // saveShowNoWifiTips(true).
                        dialog.dismiss();
                        startPlayLogic();
                        saveShowNoWifiTips(true);
                    }
                });
        builder.setNegativeButton(getResources().getString(com.shuyu.gsyvideoplayer.R.string.tips_not_wifi_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // Buttons are recolored only after show(), because AlertDialog creates its buttons when it
        // is first shown and getButton returns null before that.
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        Button bn = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        Button bp = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        bn.setTextColor(getResources().getColor(R.color.app_primary_color));
        bp.setTextColor(getResources().getColor(R.color.app_primary_color));
    }

    /**
     * Hides both the bottom bar and the duration label; layout_bottom must exist in whichever
     * layout was inflated.
     */
    public void hideBottomBar() {
        layout_bottom.setVisibility(View.GONE);
        hidePreViewDuration();
    }

    /**
     * Leaves fullscreen through MyVideoManager before hiding the bar, so completion is shown in
     * the list player.
     */
    protected void onAutoCompleteCallBack() {
        backFromFull(getContext());
        hideBottomBar();
    }

    @Override
    protected void changeUiToPauseShow() {
        super.changeUiToPauseShow();
        LogUtils.i("视频显示控制--------暂停");
        hidePreViewDuration();
    }

    /**
     * Undoes showSmallVideo. It removes the small window's wrapper, restores the state the manager
     * kept, copies article, media and base params back from the small player, and makes the
     * earlier listener current again. It then re-adds the render view and stamps the switch time;
     * any exception is printed and the rest is skipped.
     */
    @Override
    public void hideSmallVideo() {
        try {
            ViewGroup vp = (CommonUtil.scanForActivity(getContext()))
                    .findViewById(Window.ID_ANDROID_CONTENT);
            GSYVideoPlayer gsyVideoPlayer = vp.findViewById(getSmallId());

            removeVideo(vp, getSmallId());
            mCurrentState = getGSYVideoManager().getLastState();
            if (gsyVideoPlayer != null) {
                cloneParams(gsyVideoPlayer, JokeVideoPlayer.this);
            }
            getGSYVideoManager().setListener(getGSYVideoManager().lastListener());
            getGSYVideoManager().setLastListener(null);
            LogUtils.i("当前状态：" + mCurrentState);
            setStateAndUi(mCurrentState);
            addTextureView();
            mSaveChangeViewTIme = System.currentTimeMillis();
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onQuitSmallWidget");
                mVideoAllCallBack.onQuitSmallWidget(mOriginUrl, mTitle, JokeVideoPlayer.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rotating to landscape opens fullscreen once; rotating back leaves fullscreen if open and
     * re-enables the orientation helper.
     */
    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isIfCurrentIsFullscreen()) {
                startWindowFullscreen(activity, hideActionBar, hideStatusBar);
            }
        } else {
            if (isIfCurrentIsFullscreen()) {
                backFromFull(activity);
            }
            if (orientationUtils != null) {
                orientationUtils.setEnable(true);
            }
        }
    }

    @Override
    public void startButtonLogic() {
        // The callback hears a normal start only from the idle state and a start-error event
        // otherwise, e.g. from error or completion; prepareVideo runs either way.
        if (mVideoAllCallBack != null && mCurrentState == CURRENT_STATE_NORMAL) {
            Debuger.printfLog("onClickStartIcon");
            mVideoAllCallBack.onClickStartIcon(mOriginUrl, mTitle, JokeVideoPlayer.this);
        } else if (mVideoAllCallBack != null) {
            Debuger.printfLog("onClickStartError");
            mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, JokeVideoPlayer.this);
        }
        prepareVideo();
    }

    /**
     * Sets the state directly so setStateAndUi's completed-to-idle guard cannot block the reset
     * done by the base.
     */
    @Override
    public void onVideoReset() {
        mCurrentState = CURRENT_STATE_NORMAL;
        super.onVideoReset();
    }


    /**
     * Logs the fullscreen entry, lets the base build and attach the fullscreen copy, then copies
     * the lock settings, progress styling, article, media and covers into it. The cast assumes the
     * copy is a StandardGSYVideoPlayer, and initFullUI further assumes it is a JokeVideoPlayer.
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        JokeActionLog.startVideoFullScreen(mJokeArticle);
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        if (gsyBaseVideoPlayer != null) {
            StandardGSYVideoPlayer gsyVideoPlayer = (StandardGSYVideoPlayer) gsyBaseVideoPlayer;
            gsyVideoPlayer.setLockClickListener(mLockClickListener);
            gsyVideoPlayer.setNeedLockFull(isNeedLockFull());
            initFullUI(gsyVideoPlayer);
            resetNightMode();
        }
        return gsyBaseVideoPlayer;
    }

    private void resetNightMode() {
        NightAndStatusUtils.getInstance().resetNightMode();
    }

    /**
     * The same media object, compared by reference, only resets the UI. Otherwise the fields are
     * assigned before super.setUpLazy and the thumbnail, blur and duration calls, all of which
     * read mJokeMedia. The URL is set up with caching on, and the end screen is cleared last.
     */
    public void setUpLazy(JokeMedia jokeMedia, JokeArticle jokeArticle) {
        if (mJokeMedia == jokeMedia) {
            initUIState();
            return;
        }
        this.mJokeMedia = jokeMedia;
        this.mJokeArticle = jokeArticle;
        super.setUpLazy(jokeMedia.mediaUrl, true, null, null, null);
        initUIState();

        showThumb();
        showThumbBlur();
        showPreViewDuration(false);

        setDismissControlTime(DISMISS_CONTROL_TIME);

        setShowPauseCover(true);
        setFullHideActionBar(false);
        setFullHideStatusBar(false);
        setAutoFullWithSize(true);
        setShowFullAnimation(false);
        hideShareOptions();
    }

    /**
     * Progress drawables and colors are copied only when set; the colors count as set when 0 or
     * greater. The article and media are then copied and the covers loaded on the fullscreen copy.
     */
    private void initFullUI(StandardGSYVideoPlayer standardGSYVideoPlayer) {
        if (mBottomProgressDrawable != null) {
            standardGSYVideoPlayer.setBottomProgressBarDrawable(mBottomProgressDrawable);
        }
        if (mBottomShowProgressDrawable != null && mBottomShowProgressThumbDrawable != null) {
            standardGSYVideoPlayer.setBottomShowProgressBarDrawable(mBottomShowProgressDrawable, mBottomShowProgressThumbDrawable);
        }
        if (mVolumeProgressDrawable != null) {
            standardGSYVideoPlayer.setDialogVolumeProgressBar(mVolumeProgressDrawable);
        }
        if (mDialogProgressBarDrawable != null) {
            standardGSYVideoPlayer.setDialogProgressBar(mDialogProgressBarDrawable);
        }
        if (mDialogProgressHighLightColor >= 0 && mDialogProgressNormalColor >= 0) {
            standardGSYVideoPlayer.setDialogProgressColor(mDialogProgressHighLightColor, mDialogProgressNormalColor);
        }

        ((JokeVideoPlayer) standardGSYVideoPlayer).mJokeArticle = mJokeArticle;
        ((JokeVideoPlayer) standardGSYVideoPlayer).mJokeMedia = mJokeMedia;
        ((JokeVideoPlayer) standardGSYVideoPlayer).showThumb();
        ((JokeVideoPlayer) standardGSYVideoPlayer).showThumbBlur();
    }

    @Override
    public void startPlayLogic() {
        super.startPlayLogic();
    }

    /**
     * Keeps the screen on and seeks to the saved position, e.g. 12000 ms saved at pause resumes
     * there, while -1 after completion or 0 starts at the beginning because startAfterPrepared
     * seeks only above 0. It drops any pre-cache of this URL and saves play history when allowed
     * and an article is bound. After the base prepares, it logs the play and posts the auto-play
     * switch event.
     */
    @Override
    protected void prepareVideo() {
        setScreenKeepLight();
        setSeekOnStart(ResumePlayHelper.getCurrentPosition(mOriginUrl).intValue());
        PreCacheVideoManager.getInstance().removeVideoCache(mJokeMedia.mediaUrl);
        if (mCanSaveHistory) {
            if (mJokeArticle != null) {
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().saveMyHistory(mJokeArticle.getArticleId()), null);
            }
        }
        super.prepareVideo();
        clickVideoPlayLog();
        EventBus.getDefault().post(new HomeShowNoWifiAutoPlaySwitchEvent());
    }

    /**
     * Removes any old small window and this player's render views, then creates a new player
     * carrying the same media and article under the small-window id. The player is placed in a
     * full-screen FrameLayout and sized to size, pinned top-right with topline as its top margin.
     * Listener ownership moves to it while this player becomes the manager's last listener, and a
     * caught exception returns null.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar, int topline, String seekposition) {
        ViewGroup vp = (CommonUtil.scanForActivity(getContext()))
                .findViewById(Window.ID_ANDROID_CONTENT);
        //移除上一个小窗，不然有多个
        removeVideo(vp, getSmallId());
        View v;
        //移除控件,很重要！
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }

        try {
            JokeVideoPlayer gsyVideoPlayer = new JokeVideoPlayer(getActivityContext());
            gsyVideoPlayer.mJokeMedia = mJokeMedia;
            gsyVideoPlayer.mJokeArticle = mJokeArticle;
            gsyVideoPlayer.setId(getSmallId());
            FrameLayout.LayoutParams lpParent = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            FrameLayout frameLayout = new FrameLayout(mContext);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);

            // The free space left beside and below the window, e.g. a 1080 px wide screen and a
            // 540 px window give 540; SmallVideoTouch receives these values for drag handling.
            int left = CommonUtil.getScreenWidth(mContext) - size.x;
            int top = CommonUtil.getScreenHeight(mContext) - size.y;

            lp.topMargin = topline;
            lp.gravity = Gravity.RIGHT | Gravity.TOP;

            frameLayout.addView(gsyVideoPlayer, lp);

            vp.addView(frameLayout, lpParent);
            // Copies params from this player to the new one, which also brings the article and
            // media through the override below.
            cloneParams(JokeVideoPlayer.this, gsyVideoPlayer);
            gsyVideoPlayer.setIsTouchWiget(false);
            gsyVideoPlayer.hidePreViewDuration();
            v = gsyVideoPlayer;

            gsyVideoPlayer.addTextureView();
            gsyVideoPlayer.onClickUiToggle();
            gsyVideoPlayer.setVideoAllCallBack(mVideoAllCallBack);

            gsyVideoPlayer.setSmallVideoTextureView(new SmallVideoTouch(gsyVideoPlayer, left, top));

            getGSYVideoManager().setLastListener(this);
            getGSYVideoManager().setListener(gsyVideoPlayer);
            if (mVideoAllCallBack != null) {
                Debuger.printfError("onEnterSmallWidget");
                mVideoAllCallBack.onEnterSmallWidget(mOriginUrl, mTitle, gsyVideoPlayer);
            }
            resetNightMode();

        } catch (Exception e) {
            e.printStackTrace();
            v = null;
        }
        return (GSYBaseVideoPlayer) v;
    }

    /**
     * Creates the render view once and reuses it; clearTextureView drops it so the next call
     * builds a fresh one.
     */
    @Override
    protected void addTextureView() {
        if (mTextureView == null) {
            mTextureView = new MyGSYRenderView();
        }
        mTextureView.addView(getContext(), mTextureViewContainer, mRotate, this, this,
                mEffectFilter, mMatrixGL, mRenderer, mMode);
    }

    /**
     * Removes the render views and forgets the render object only when the container holds
     * children.
     */
    public void clearTextureView() {
        if (mTextureViewContainer != null && mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
            mTextureView = null;
        }
    }

    /**
     * Pairs each state's UI with its timers. Preparing starts the dismiss timer, playing restarts
     * it and idle, pause, completion and error cancel it. Every state but preparing cancels the
     * delayed preparing UI. An error shows the error UI and then the idle UI.
     */
    @Override
    protected void resolveUIState(int state) {
        switch (state) {
            case CURRENT_STATE_NORMAL:
                changeUiToNormal();
                cancelDismissControlViewTimer();
                cancelShowProgressViewTimer();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                cancelShowProgressViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                cancelShowProgressViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                cancelDismissControlViewTimer();
                cancelShowProgressViewTimer();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                changeUiToCompleteShow();
                cancelDismissControlViewTimer();
                cancelShowProgressViewTimer();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                changeUiToNormal();
                cancelDismissControlViewTimer();
                cancelShowProgressViewTimer();
                break;
        }
    }

    /**
     * Closes the fullscreen copy's seek, volume and brightness dialogs before the base moves
     * playback back, and resets byStartedClick so the list player starts with auto-hidden
     * controls.
     */
    @Override
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
        JokeVideoPlayer jokeVideoPlayer = (JokeVideoPlayer) gsyVideoPlayer;
        if (jokeVideoPlayer != null) {
            jokeVideoPlayer.dismissProgressDialog();
            jokeVideoPlayer.dismissVolumeDialog();
            jokeVideoPlayer.dismissBrightnessDialog();
        }
        byStartedClick = false;
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
    }

    /**
     * Strips the small window down to the video: progress, fullscreen, time and start controls are
     * hidden and lose their listeners, and the background turns black. The close button hides the
     * window and then releases playback, saving the position first.
     */
    @Override
    protected void setSmallVideoTextureView() {
        if (mProgressBar != null) {
            mProgressBar.setOnTouchListener(null);
            mProgressBar.setVisibility(INVISIBLE);
        }
        if (viewVdeioFullscreenBg != null) {
            viewVdeioFullscreenBg.setBackgroundResource(R.color.black);
            viewVdeioFullscreenBg.setVisibility(VISIBLE);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setOnTouchListener(null);
            mFullscreenButton.setVisibility(INVISIBLE);
        }
        if (mCurrentTimeTextView != null)
            mCurrentTimeTextView.setVisibility(INVISIBLE);
        if (mTotalTimeTextView != null)
            mTotalTimeTextView.setVisibility(INVISIBLE);
        if (mStartButton != null)
            mStartButton.setVisibility(GONE);
        if (mTextureViewContainer != null)
            mTextureViewContainer.setOnClickListener(null);

        if (mSmallClose != null) {
            mSmallClose.setVisibility(VISIBLE);
            mSmallClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideSmallVideo();
                    releaseVideos();
                }
            });
        }
    }

    @Override
    public void onAutoCompletion() {
        // -1 is saved before the base handles completion, so the next prepareVideo starts from the
        // beginning instead of near the end.
        ResumePlayHelper.saveCurrentPosition(mOriginUrl, -1);
        super.onAutoCompletion();
        mCurrentPosition = 0;
        stopVideoPlayLog();
    }


    @Override
    public void onCompletion() {
        // 已处于播放完成状态时不重复记录停止播放
        if (getCurrentState() != CURRENT_STATE_AUTO_COMPLETE) {
            stopVideoPlayLog();
        }
        // A zero position is not saved, so an earlier saved position is kept.
        int currentPosition = getCurrentPositionWhenPlaying();
        if (currentPosition != 0) {
            ResumePlayHelper.saveCurrentPosition(mOriginUrl, currentPosition);
        }
        super.onCompletion();
        mCurrentPosition = 0;
    }

    @Override
    protected void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        // Article and media are copied only between two JokeVideoPlayer instances; base params are
        // copied in every case.
        if (from instanceof JokeVideoPlayer && to instanceof JokeVideoPlayer) {
            ((JokeVideoPlayer) to).mJokeArticle = ((JokeVideoPlayer) from).mJokeArticle;
            ((JokeVideoPlayer) to).mJokeMedia = ((JokeVideoPlayer) from).mJokeMedia;
        }
        super.cloneParams(from, to);
    }


    private void cancelScreenKeepLight() {
        if (mContext instanceof Activity) {
            ((Activity) mContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Adds the keep-screen-on flag only when absent; nothing is done outside an Activity context.
     */
    private void setScreenKeepLight() {
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }

    /**
     * Pauses the manager's current listener while the app is in the background; called on each
     * progress change.
     */
    private void stopPlayWhenBackground() {
        if (!AppUtils.isAppForeground()) {
            if (getGSYVideoManager().listener() != null)
                getGSYVideoManager().listener().onVideoPause();
        }
    }


    /**
     * Every error saves the position first. For other codes the player shows a toast, enters the
     * error state, deletes the cache file and notifies the callback. It then reports the URL with
     * the codes and, for MyVideoManager, each stream's codec, e.g. two streams give "stream
     * codecName : h264stream codecName : aac". Any exception is printed and swallowed.
     */
    @Override
    public void onError(int what, int extra) {
        try {
            ResumePlayHelper.saveCurrentPosition(mOriginUrl, getCurrentPositionWhenPlaying());
            // 38 / -38 不作为播放错误处理
            if (what != 38 && what != -38) {
                ToastUtils.showShort("出错了，去意见反馈通知小编吧!");
                setStateAndUi(CURRENT_STATE_ERROR);
                deleteCacheFileWhenError();
                if (mVideoAllCallBack != null) {
                    mVideoAllCallBack.onPlayError(mOriginUrl, mTitle, this);
                }
                String videoUrlStreamCodecName = "";
                if (getGSYVideoManager() instanceof MyVideoManager) {
                    MediaInfo mediaInfo = ((MyVideoManager) getGSYVideoManager()).getCurPlayerManager().getMediaPlayer().getMediaInfo();
                    if (mediaInfo.mMeta != null && mediaInfo.mMeta.mStreams != null) {
                        for (IjkMediaMeta.IjkStreamMeta streamMeta : mediaInfo.mMeta.mStreams) {
                            videoUrlStreamCodecName += "stream codecName : " + streamMeta.mCodecName;
                        }
                    }
                }
                VideoUrlConnectUtil.judgeVideoUrlConnect(mOriginUrl, "what==" + what + ",,extra==" + extra + videoUrlStreamCodecName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the position before the base pause, so later prepareVideo calls resume there.
     */
    @Override
    public void onVideoPause() {
        int currentPosition = getCurrentPositionWhenPlaying();
        ResumePlayHelper.saveCurrentPosition(mOriginUrl, currentPosition);
        super.onVideoPause();
    }

    /**
     * The start button goes through clickStartIcon, and a surface tap in the error state retries
     * preparation. A thumbnail tap starts from idle only when mThumbPlay is set, and after
     * completion it only toggles the UI. Any other surface tap fires the blank-click callback and
     * restarts the dismiss timer.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (mHideKey && mIfCurrentIsFullscreen) {
            CommonUtil.hideNavKey(mContext);
        }

        if (i == com.shuyu.gsyvideoplayer.R.id.start) {
            clickStartIcon();
        } else if (i == com.shuyu.gsyvideoplayer.R.id.surface_container && mCurrentState == CURRENT_STATE_ERROR) {
            if (mVideoAllCallBack != null) {
                Debuger.printfLog("onClickStartError");
                mVideoAllCallBack.onClickStartError(mOriginUrl, mTitle, JokeVideoPlayer.this);
            }
            prepareVideo();
        } else if (i == R.id.thumb) {
            if (!mThumbPlay) {
                return;
            }
            if (TextUtils.isEmpty(mUrl)) {
                Debuger.printfError("********" + getResources().getString(com.shuyu.gsyvideoplayer.R.string.no_url));
                return;
            }
            if (mCurrentState == CURRENT_STATE_NORMAL) {
                // Local files skip the network check; since isShowNoWifiTips returns false, both
                // remaining branches start playback.
                if (!mUrl.startsWith("file") && !CommonUtil.isWifiConnected(getActivityContext())
                        && mNeedShowWifiTip) {
                    if (isShowNoWifiTips()) {
                        showWifiDialog();
                    } else {
                        startPlayLogic();
                    }
                } else {
                    startPlayLogic();

                }
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                onClickUiToggle();
            }
        } else if (i == com.shuyu.gsyvideoplayer.R.id.surface_container) {
            if (mVideoAllCallBack != null && isCurrentMediaListener()) {
                if (mIfCurrentIsFullscreen) {
                    Debuger.printfLog("onClickBlankFullscreen");
                    mVideoAllCallBack.onClickBlankFullscreen(mOriginUrl, mTitle, JokeVideoPlayer.this);
                } else {
                    Debuger.printfLog("onClickBlank");
                    mVideoAllCallBack.onClickBlank(mOriginUrl, mTitle, JokeVideoPlayer.this);
                }
            }
            startDismissControlViewTimer();
        }
    }

    /**
     * Shows the top bar and cover while hiding the bottom controls, start button and loading view;
     * the lock shows only in fullscreen with locking enabled. It ends with updateStartImage, which
     * opens the end screen.
     */
    @Override
    protected void changeUiToCompleteShow() {
        Debuger.printfLog("changeUiToCompleteShow");
        LogUtils.i("视频显示控制---完成");
        hidePreViewDuration();
        setViewShowState(mTopContainer, VISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mLoadingProgressBar, INVISIBLE);
        setViewShowState(mThumbImageViewLayout, VISIBLE);
        setViewShowState(thumbImageView, VISIBLE);
        setViewShowState(mBottomProgressBar, INVISIBLE);

        setViewShowState(mLockScreen, (mIfCurrentIsFullscreen && mNeedLockFull) ?
                VISIBLE : GONE);
        if (mLoadingProgressBar instanceof ENDownloadView) {
            ((ENDownloadView) mLoadingProgressBar).reset();
        }
        updateStartImage();
    }

    /**
     * With the animation on, the fullscreen copy is shrunk back to the saved list-item position
     * and size, and the restore runs after 400 ms. Without it the restore runs after 50 ms. When
     * no fullscreen view exists the restore runs at once.
     */
    @Override
    protected void backToNormal() {
        ViewGroup vp = (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {

            final GSYVideoPlayer gsyVideoPlayer = (GSYVideoPlayer) oldF;
            if (mShowFullAnimation) {
                TransitionManager.beginDelayedTransition(vp);
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gsyVideoPlayer.getLayoutParams();
                lp.setMargins(mListItemRect[0], mListItemRect[1], 0, 0);
                lp.width = mListItemSize[0];
                lp.height = mListItemSize[1];
                lp.gravity = 0;
                gsyVideoPlayer.setLayoutParams(lp);
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
                    }
                }, 400);
            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resolveNormalVideoShow(oldF, vp, gsyVideoPlayer);
                    }
                }, 50);
            }
        } else {
            resolveNormalVideoShow(null, vp, null);
        }
    }

    /**
     * Confirmation applies only to remote URLs that are neither files nor app resources, off
     * Wi-Fi, with the tip enabled, and not already cached for preview.
     */
    @Override
    protected boolean isShowNetConfirm() {
        return !mOriginUrl.startsWith("file")
                && !mOriginUrl.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE)
                && !CommonUtil.isWifiConnected(getContext())
                && mNeedShowWifiTip
                && !getGSYVideoManager().cachePreview(mContext
                .getApplicationContext(), mCachePath, mOriginUrl);
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        // Updates at 0, 40, 90 and 130 ms since the last handled time are handled at 0 and 130
        // only.
        super.onSurfaceUpdated(surface);
        // surface更新频率较高，限制为每100ms处理一次
        long time = System.currentTimeMillis();
        if (time - mCurrentSurfaceUpdateTime > 100) {
            // The cover is hidden directly with setVisibility because setViewShowState refuses to
            // hide it.
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE
                    && getCurrentState() == CURRENT_STATE_PLAYING) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
            // Completes the silent preparation in startPrepare: a surface frame moves the state
            // from preparing to playing.
            if (mCurrentState == CURRENT_STATE_PREPAREING) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
            setScreenKeepLight();
            mCurrentSurfaceUpdateTime = time;
        }
    }

    /**
     * The cover layer is never hidden through this method; only onSurfaceUpdated hides it once
     * frames are playing.
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        } else {
            super.setViewShowState(view, visibility);
        }
    }

    @Override
    protected void onClickUiToggle() {
        // A locked fullscreen only reshows the lock icon.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Marks a user toggle so the playing and buffering UI methods leave the controls as the
        // toggle set them.
        byStartedClick = true;
        super.onClickUiToggle();
    }

    /**
     * Clears the end screen and the toggle mark when returning to idle.
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        LogUtils.i("视频显示控制--------正常");
        hideShareOptions();
        byStartedClick = false;
    }

    /**
     * The base preparing UI is deferred to ShowProgressTimerTask, so a preparation shorter than
     * mDismissControlTime, 1500 ms after setUpLazy, never shows it.
     */
    @Override
    protected void changeUiToPreparingShow() {
        startShowProgressViewTimer();
        hideShareOptions();
        LogUtils.i("视频显示控制--------准备");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * Unless the user toggled the controls, buffering after a seek keeps the bottom bar visible
     * and other buffering hides it; the start button is hidden in both cases.
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!byStartedClick) {
            if (isTouchVideoSeek) {
                setViewShowState(mStartButton, INVISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                LogUtils.i("视频显示控制--------缓冲播放");
            } else {
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mStartButton, INVISIBLE);
            }
        }

    }

    @Override
    protected void hideAllWidget() {
        super.hideAllWidget();
        if (mControlListener != null) {
            mControlListener.onControlChanged(false);
        }
    }

    /**
     * If another view is the manager's listener, its onCompletion runs first, saving that view's
     * position. This view then takes over as listener with its tag and position, requests
     * transient audio focus and keeps the screen on; the Activity cast requires an Activity
     * context.
     */
    @Override
    protected void startPrepare() {
        //如果已经存在播放View，则释放一下
        if (getGSYVideoManager().listener() != null && getGSYVideoManager().listener() != JokeVideoPlayer.this) {
            getGSYVideoManager().listener().onCompletion();
        }
        if (mVideoAllCallBack != null) {
            Debuger.printfLog("onStartPrepared");
            mVideoAllCallBack.onStartPrepared(mOriginUrl, mTitle, JokeVideoPlayer.this);
        }
        getGSYVideoManager().setListener(JokeVideoPlayer.this);
        getGSYVideoManager().setPlayTag(mPlayTag);
        getGSYVideoManager().setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

        ((Activity) getActivityContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBackUpPlayingBufferState = -1;
        // When MyVideoManager has already prepared this URL, the state is set without the
        // preparing UI and the start button is hidden; onSurfaceUpdated later moves it to playing.
        if ((getGSYVideoManager() instanceof MyVideoManager) &&
                ((MyVideoManager) getGSYVideoManager()).isPrepared(mUrl)) {
            // 视频已准备好时只更新状态，不刷新准备中的界面
            setState(CURRENT_STATE_PREPAREING);
            setViewShowState(mStartButton, GONE);
        } else {
            setStateAndUi(CURRENT_STATE_PREPAREING);
        }
        // Missing header data is sent as an empty map.
        getGSYVideoManager().prepare(mUrl, (mMapHeadData == null) ? new HashMap<String, String>() : mMapHeadData,
                mLooping, mSpeed, mCache, mCachePath);
    }

    @Override
    protected void changeUiToPlayingShow() {
        // The listener hears that controls are showing, and the duration label and end screen are
        // cleared.
        super.changeUiToPlayingShow();
        if (mControlListener != null) {
            mControlListener.onControlChanged(true);
        }
        Debuger.printfLog("Sample changeUiToPlayingShow");

        setViewShowState(tv_preview_duration, INVISIBLE);
        hideShareOptions();
        // Unless the user toggled the controls, playback right after a seek keeps the bottom bar
        // and clears the seek flag, while any other start hides the controls and shows the thin
        // bottom progress bar.
        if (!byStartedClick) {
            if (isTouchVideoSeek) {
                setViewShowState(mStartButton, INVISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                isTouchVideoSeek = false;
                LogUtils.i("视频显示控制--------拖动seek播放");
            } else {
                LogUtils.i("视频显示控制--------播放");
                setViewShowState(mBottomContainer, INVISIBLE);
                setViewShowState(mStartButton, INVISIBLE);
                setViewShowState(tv_preview_duration, INVISIBLE);
                setViewShowState(mBottomProgressBar, VISIBLE);
            }
        }

    }

    /**
     * Prepares first if needed, then starts, seeks once to any positive seek-on-start and clears
     * it. It then attaches the render view and network listener, and applies a pause requested
     * before preparation. Any exception returns the player to idle.
     */
    @Override
    public void startAfterPrepared() {
        if (!mHadPrepared) {
            prepareVideo();
        }
        try {
            if (getGSYVideoManager() != null) {
                getGSYVideoManager().start();
            }
            setStateAndUi(CURRENT_STATE_PLAYING);
            if (getGSYVideoManager() != null && mSeekOnStart > 0) {
                getGSYVideoManager().seekTo(mSeekOnStart);
                mSeekOnStart = 0;
            }
            addTextureView();
            createNetWorkState();
            listenerNetWorkState();
            mHadPlay = true;
            if (mTextureView != null) {
                mTextureView.onResume();
            }
            if (mPauseBeforePrepared) {
                onVideoPause();
                mPauseBeforePrepared = false;
            }

            Debuger.printfLog("Sample startAfterPrepared");
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);

        } catch (Exception e) {
            e.printStackTrace();
            setStateAndUi(CURRENT_STATE_NORMAL);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        LogUtils.i("视频显示控制---进度条拖动");
        // Both drag start and drag end mark a seek and clear the toggle mark, so the next playing
        // or buffering UI keeps the bottom bar visible.
        isTouchVideoSeek = true;
        byStartedClick = false;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        LogUtils.i("视频显示控制---进度条停止");
        isTouchVideoSeek = true;
        byStartedClick = false;
        super.onStopTrackingTouch(seekBar);
    }

    @Override
    public void setSeekOnStart(long seekOnStart) {
        super.setSeekOnStart(seekOnStart);
    }

    /**
     * Reattaches the render view, makes this view the manager's listener and syncs the UI with the
     * manager's current state.
     */
    public void setSurfaceToPlay() {
        addTextureView();
        getGSYVideoManager().setListener(JokeVideoPlayer.this);
        checkoutState();
    }

    /**
     * Copies this player's params, article and media into a new, unattached instance that
     * cloneState can later copy back.
     */
    public JokeVideoPlayer saveState() {
        JokeVideoPlayer listVideoPlayer = new JokeVideoPlayer(getContext());
        cloneParams(this, listVideoPlayer);
        return listVideoPlayer;
    }

    public void cloneState(JokeVideoPlayer listVideoPlayer) {
        cloneParams(listVideoPlayer, this);
    }

    /**
     * Sets both the playing URL and the original URL, which ResumePlayHelper and the callbacks use
     * as the key.
     */
    public void setSwitchUrl(String url) {
        mUrl = url;
        mOriginUrl = url;
    }

    public void setSwitchCache(boolean cache) {
        mCache = cache;
    }

    public void setSwitchTitle(String title) {
        mTitle = title;
    }

    @Override
    public void setStartAfterPrepared(boolean startAfterPrepared) {
        super.setStartAfterPrepared(startAfterPrepared);
    }

    @Override
    public int getCurrentVideoWidth() {
        // Before the decoder reports a size the base gives 0, so the size from the media metadata
        // is used instead when media is bound.
        int currentVideoWidth = super.getCurrentVideoWidth();
        if (currentVideoWidth == 0) {
            if (mJokeMedia != null) {
                currentVideoWidth = mJokeMedia.mediaWidth;
            }
        }
        return currentVideoWidth;
    }

    @Override
    public int getCurrentVideoHeight() {
        // Same fallback as the width: metadata height when the decoder still reports 0.
        int currentVideoHeight = super.getCurrentVideoHeight();
        if (currentVideoHeight == 0) {
            if (mJokeMedia != null) {
                currentVideoHeight = mJokeMedia.mediaHeight;
            }
        }
        return currentVideoHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 通过url显示模糊图片
     *
     * @param draweeView
     * @param url
     * @param iterations
     * @param blurRadius
     * @param isCircular
     */
    private void showUrlBlur(SimpleDraweeView draweeView, String url, int iterations, int blurRadius, boolean isCircular) {
        // isCircular only resets the view to a default hierarchy; the blur itself comes from the
        // postprocessor on the request, and the old controller is handed over for reuse. Any
        // exception is printed and the view keeps its previous image.
        try {
            if (isCircular) {
                GenericDraweeHierarchyBuilder hierarchyBuilder = GenericDraweeHierarchyBuilder.newInstance(draweeView.getContext().getResources());
                GenericDraweeHierarchy hierarchy = hierarchyBuilder.build();
                draweeView.setHierarchy(hierarchy);
            }
            Uri uri = Uri.parse(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(url));
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setPostprocessor(new IterativeBoxBlurPostProcessor(iterations, blurRadius)).build();
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setOldController(draweeView.getController())
                    .setImageRequest(request)
                    .build();
            draweeView.setController(controller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Is show no wifi tips boolean.
     *
     * @return the boolean
     */
    public static boolean isShowNoWifiTips() {
        // Returns false unconditionally, so callers that would show the mobile-data dialog take
        // their start branch instead.
        return false;
    }

    /**
     * Save show no wifi tips.
     *
     * @param isHideAwardToast the is hide award toast
     */
    public static void saveShowNoWifiTips(boolean isHideAwardToast) {
        // Stores the given value as the allow-mobile-data-playback setting.
        MyServiceHelper.getInstance().setAllowPlayVideoNOWIFI(isHideAwardToast);
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.video_icon_nofull;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.video_icon_full;
    }

    /**
     * See mCanSaveHistory; affects only later prepareVideo calls.
     */
    public void setCanSaveHistory(boolean canSaveHistory) {
        mCanSaveHistory = canSaveHistory;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Besides logging, each progress tick checks whether the app left the foreground and
        // pauses playback if so; mJokeMedia must be set for the log line.
        super.onProgressChanged(seekBar, progress, fromUser);
        long currentTime = System.currentTimeMillis();
        long duration = (currentTime - mCurrentSeekbarUpdateTime);
        LogUtils.i("onProgressChanged , progress:" + progress + "--duration:" + duration + ",,,url" + mJokeMedia.mediaUrl);
        stopPlayWhenBackground();
    }

    /**
     * Any pending task is cancelled first, so at most one delayed preparing UI is ever scheduled.
     */
    protected void startShowProgressViewTimer() {
        cancelShowProgressViewTimer();
        mShowProgressTimer = new Timer();
        mShowProgressTimerTask = new ShowProgressTimerTask();
        mShowProgressTimer.schedule(mShowProgressTimerTask, mDismissControlTime);
    }

    /**
     * Cancels and forgets both the timer and the task; safe to call when neither exists.
     */
    protected void cancelShowProgressViewTimer() {
        if (mShowProgressTimer != null) {
            mShowProgressTimer.cancel();
            mShowProgressTimer = null;
        }
        if (mShowProgressTimerTask != null) {
            mShowProgressTimerTask.cancel();
            mShowProgressTimerTask = null;
        }

    }

    /**
     * Runs on the timer thread, so the UI change is posted to the view. It calls the base version
     * directly because this class's override would only schedule the timer again.
     */
    private class ShowProgressTimerTask extends TimerTask {
        @Override
        public void run() {
            if (mCurrentState == CURRENT_STATE_PREPAREING) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        JokeVideoPlayer.super.changeUiToPreparingShow();
                    }
                });
            }
        }
    }

    /**
     * When false, showShareOptions always shows the share row instead of the follow prompt.
     */
    public void setShowAttention(boolean showAttention) {
        mShowAttention = showAttention;
    }

    /**
     * Each media URL has its own manager, fetched by URL and given the application context on
     * every call; mJokeMedia must be set.
     */
    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        MyVideoManager.getCustomManager(mJokeMedia.getMediaUrl()).initContext(getContext().getApplicationContext());
        return MyVideoManager.getCustomManager(mJokeMedia.getMediaUrl());
    }

    @Override
    protected boolean backFromFull(Context context) {
        // Fullscreen exit goes through MyVideoManager instead of the base.
        return MyVideoManager.backFromWindowFull(context);
    }

    @Override
    protected void releaseVideos() {
        // Saves the position, then returns to idle, which the guard in setStateAndUi skips after
        // completion, and releases the media player.
        int currentPosition = getCurrentPositionWhenPlaying();
        ResumePlayHelper.saveCurrentPosition(mOriginUrl, currentPosition);
        setStateAndUi(CURRENT_STATE_NORMAL);
        getGSYVideoManager().releaseMediaPlayer();
    }

    @Override
    protected int getFullId() {
        return MyVideoManager.FULLSCREEN_ID;
    }

    @Override
    protected int getSmallId() {
        return MyVideoManager.SMALL_ID;
    }

    /**
     * Used only by the share icon on the follow-prompt end screen.
     */
    public void setCompleteShareClickListener(CompleteShareClickListener completeShareClickListener) {
        this.completeShareClickListener = completeShareClickListener;
    }

    /**
     * The button text size is picked from the stored status before it is updated: 12 when it was
     * 2, otherwise 14. The fan count changes only if the status differs: +1 for a new status of 1
     * or 2, otherwise -1. For example, 99 fans going from 0 to 1 shows CountConvertUtil's form of
     * 100 plus the suffix. The status is then stored and the button refreshed with this as its
     * callback.
     */
    @Override
    public void onResult(int status) {
        if (mJokeArticle != null && mJokeArticle.getAuthor() != null) {
            if (mTvAttentionBtn != null) {
                if (mJokeArticle.getAuthor().getFollowStatus() == 2) {
                    mTvAttentionBtn.setTextSize(12);
                } else {
                    mTvAttentionBtn.setTextSize(14);
                }
            }
            if (mTvAttentionNum != null) {
                if (mJokeArticle.getAuthor().getFollowStatus() != status) {
                    if (status == 1 || status == 2) {
                        mJokeArticle.getAuthor().setFansNum(mJokeArticle.getAuthor().getFansNum() + 1);
                    } else {
                        mJokeArticle.getAuthor().setFansNum(mJokeArticle.getAuthor().getFansNum() - 1);
                    }
                }
                mTvAttentionNum.setText(CountConvertUtil.convert(mJokeArticle.getAuthor().getFansNum()) + "人关注");
            }
            mJokeArticle.getAuthor().setFollowStatus(status);
            UserInfoServiceHelper.getInstance().refreshAttentionBtn(mJokeArticle.getAuthor(), mTvAttentionBtn, this);
        }
    }

    @Override
    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        // Only seek drags reach the base; volume and brightness drags are ignored.
        if (mChangePosition) {
            super.touchSurfaceMove(deltaX, deltaY, y);
        }
    }
}
