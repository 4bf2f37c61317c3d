/*
 * Video variant of the comment row that plays the comment's first media item in an inline player
 * instead of the image grid, and takes part in list auto-play through IAutoPlayer. It overrides
 * only fillCommentContent, so user, article and click wiring still come from
 * MyCommentHolder.fillData. Auto-play callers get the player view and the position from the latest
 * bind, can skip a player in state 6 through canAutoPlay, and start or stop it with autoPlay,
 * autoStop and release; autoStop and release leave a full-screen player running.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.luojilab.component.componentlib.router.Router;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.componentservice.module.share.ShareDialogListener;
import com.melvabex.joke.componentservice.module.share.ShareService;
import com.melvabex.joke.componentservice.util.ConvertUtil;
import com.melvabex.joke.jokemodule.R2;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoPlayer;
import com.melvabex.joke.jokemodule.widget.video.MyCommentVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.listener.CompleteShareClickListener;

import java.util.List;

public class MyCommentVideoHolder extends MyCommentHolder implements IAutoPlayer {

    @BindView(R2.id.video_player)
    MyCommentVideoPlayer videoPlayer;

    /**
     * The grid is hidden once here because the overriding fillCommentContent never touches it; the
     * player is shown and kept out of play history.
     */
    public MyCommentVideoHolder(View itemView) {
        super(itemView);
        videoPlayer.setVisibility(View.VISIBLE);
        videoPlayer.setCanSaveHistory(false);
        imageGridView.setVisibility(View.GONE);
    }

    @Override
    protected void fillCommentContent(final MyCommentBean itemBean, final MyCommentHolder holder) {
        String content = itemBean.content;
        final List<JokeMedia> mediaList = itemBean.mediaList;

        if (!TextUtils.isEmpty(content)) {
            holder.tvPublishedContent.setText(content);
            holder.tvPublishedContent.setVisibility(View.VISIBLE);
        } else {
            holder.tvPublishedContent.setVisibility(View.GONE);
        }

        if (ObjectUtils.isNotEmpty(mediaList)) {
            //清除以前数据
            if (videoPlayer.mJokeMedia!=null) {
                videoPlayer.release();
            }
            videoPlayer.setUpLazy(mediaList.get(0),null);

            JokeMedia jokeMedia = mediaList.get(0);
            // After sizing, the player is released again if it holds media and set up a second
            // time, now tagged with the media URL and with its texture view cleared.
            adjustVideoViewSize(jokeMedia);
            //清除以前数据
            if (videoPlayer.mJokeMedia!=null) {
                videoPlayer.release();
            }
            videoPlayer.setPlayTag(jokeMedia.mediaUrl);
            videoPlayer.setCanSaveHistory(false);
            videoPlayer.clearTextureView();
            videoPlayer.setUpLazy(jokeMedia, null);

            // Full-screen taps are handed to the listener together with the player itself; without
            // a listener the button does nothing.
            videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCommentListener != null) {
                        onCommentListener.onVideoFullScreenClick(videoPlayer);
                    }
                }
            });

            videoPlayer.setCompleteShareClickListener(new CompleteShareClickListener() {
                @Override
                public void onCompleteShareClick() {
                    // The share service is looked up through Router by its simple class name; when
                    // none is registered the tap is ignored.
                    ShareService shareService = (ShareService) Router.getInstance().getService(ShareService.class.getSimpleName());
                    if (shareService != null) {
                        // The item view's context is cast to Activity, so the row must be inflated
                        // with an Activity context. The dialog treats the item as never favorite
                        // and ignores the favorite and share-success callbacks.
                        shareService.showdialog(ConvertUtil.myCommentConvertShareBean(itemBean,itemBean.article), (Activity) holder.itemView.getContext(), new ShareDialogListener() {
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

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Width is always the screen width. Taller-than-wide media gets a square box; otherwise height
     * keeps the aspect ratio, e.g. 1920 wide by 1080 high on a 1080 screen gives 1080 / 1920 *
     * 1080 = 607.5, truncated to 607. Zero width and height give NaN, which the int cast turns
     * into 0.
     */
    private void adjustVideoViewSize(JokeMedia jokeMedia) {
        int screenWidth = ScreenUtils.getScreenWidth();
        int videoHeight;
        int videoWidth = screenWidth;
        if(jokeMedia.mediaHeight > jokeMedia.mediaWidth){
            videoHeight = screenWidth;
        }else{
            videoHeight = (int) (jokeMedia.mediaHeight * 1.0f / jokeMedia.mediaWidth * screenWidth);
        }

        ViewGroup.LayoutParams layoutParams = videoPlayer.getLayoutParams();
        layoutParams.width = videoWidth;
        layoutParams.height = videoHeight;
        videoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public View getPlayerView() {
        return videoPlayer;
    }

    @Override
    public void autoPlay() {
        //如果不在播放状态，则开始播放
        if (!videoPlayer.isInPlayingState()) {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public void autoStop() {
        //如果处于播放状态并且不处于全屏播放状态
        if (videoPlayer.isInPlayingState()&&ActivityUtils.getTopActivity()!=null&&  !MyVideoManager.isFullState(ActivityUtils.getTopActivity())) {
            videoPlayer.release();
        }
    }

    /**
     * 不在列表中释放掉播放器
     */
    @Override
    public void release(){
        // While playing outside full screen, the manager's listener is told playback completed,
        // then detached and the shared manager paused, instead of releasing the player; a
        // non-playing player in state 6 is reset. Any exception is printed and swallowed so the
        // caller continues.
        try {
            if (videoPlayer.isInPlayingState()) {
                if (!MyVideoManager.isFullState(ActivityUtils.getTopActivity())) {
                    GSYVideoViewBridge player = videoPlayer.getGSYVideoManager();
                    if (player.listener() != null) {
                        player.listener().onCompletion();
                    }
                    player.setListener(null);
                    player.pause();
                }
            }else {
                int currentState = videoPlayer.getCurrentState();
                if (currentState == 6) {
                    videoPlayer.onVideoReset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean canAutoPlay() {
        //限制自动播放类型
        return videoPlayer.getCurrentState() != 6;
    }

    @Override
    public boolean forceAutoPlay() {
        return false;
    }

    /**
     * Reports the position stored by the latest fillData, not a live adapter position.
     */
    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }
}
