/*
 * Shows a video joke in a JokeVideoPlayer and lets the list start, stop and release that player as
 * the item scrolls. fillVideoData sizes the player to screen width and releases media left from a
 * previous bind. It then sets the player up lazily with the tag, position and history flag, and
 * wires the fullscreen and end-of-video share buttons to the list listener. autoStop and release
 * leave playback alone while the top activity is in fullscreen.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoManager;
import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListItemListener;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoPlayer;
import com.melvabex.joke.jokemodule.util.JokeActionLog;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.listener.CompleteShareClickListener;

/**
 * 视频的段子item
 */
public class JokeListVideoHolder extends JokeListBaseHolder implements IAutoPlayer {

    @BindView(R.id.video_player)
    public JokeVideoPlayer jokeVideoPlayer;

    public JokeListVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public View getPlayerView() {
        return jokeVideoPlayer;
    }

    @Override
    public void autoPlay() {
        // Starts only when not already playing, so repeated auto-play calls log the action once
        // per start.
        if (!jokeVideoPlayer.isInPlayingState()) {
            JokeActionLog.autoPlayVideo(mCurrentArticle);
            jokeVideoPlayer.startPlayLogic();
        }
    }

    @Override
    public void autoStop() {
        if (jokeVideoPlayer.isInPlayingState()) {
            // Release is skipped when there is no top activity or it is in fullscreen, so
            // fullscreen playback keeps running.
            if (ActivityUtils.getTopActivity() != null && !MyVideoManager.isFullState(ActivityUtils.getTopActivity())) {
                jokeVideoPlayer.release();
            }
        }
    }

    @Override
    public void release() {
        // Any exception from the player or its manager is printed and swallowed, so player
        // failures do not propagate to the caller.
        try {
            if (jokeVideoPlayer.isInPlayingState()) {
                // Outside fullscreen, the manager's listener is told of completion, then detached,
                // and the manager is paused, so later callbacks no longer reach that listener.
                if (!MyVideoManager.isFullState(ActivityUtils.getTopActivity())) {
                    GSYVideoViewBridge gsyVideoPlayer = jokeVideoPlayer.getGSYVideoManager();
                    if (gsyVideoPlayer.listener() != null) {
                        gsyVideoPlayer.listener().onCompletion();
                    }
                    gsyVideoPlayer.setListener(null);
                    gsyVideoPlayer.pause();
                }
            } else {
                int currentState = jokeVideoPlayer.getCurrentState();
                // When not playing, only state 6 triggers a reset; other states are left as they
                // are.
                if (currentState == 6) {
                    jokeVideoPlayer.onVideoReset();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean canAutoPlay() {
        if (jokeVideoPlayer.getCurrentState() == 6) {
            return false;
        }
        return true;
    }

    @Override
    public boolean forceAutoPlay() {
        return false;
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public void fillVideoData(final JokeArticle jokeArticle, final int position, final JokeListItemListener jokeListItemListener, boolean canSaveHistory) {
        // Only the first medium is shown; an empty media list makes get(0) throw.
        JokeMedia jokeMedia = jokeArticle.jokeMediaList.get(0);
        adjustVideoViewSize(jokeMedia);
        // A recycled holder whose player already holds media is released before the new media is
        // set up.
        if (jokeVideoPlayer.mJokeMedia != null) {
            jokeVideoPlayer.release();
        }
        jokeVideoPlayer.setPlayTag(jokeMedia.mediaUrl);
        jokeVideoPlayer.setPlayPosition(position);
        jokeVideoPlayer.setCanSaveHistory(canSaveHistory);
        jokeVideoPlayer.clearTextureView();
        jokeVideoPlayer.setUpLazy(jokeMedia, jokeArticle);

        jokeVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (jokeListItemListener != null) {
                    jokeListItemListener.onVideoFullScreenBtnClicked(JokeListVideoHolder.this, jokeArticle, position);
                }
            }
        });
        jokeVideoPlayer.setCompleteShareClickListener(new CompleteShareClickListener() {
            @Override
            public void onCompleteShareClick() {
                if (jokeListItemListener != null) {
                    // Share passes the holder's current article at click time, while the
                    // fullscreen callback uses the article captured at bind time.
                    jokeListItemListener.onShareClicked(JokeListVideoHolder.this, mCurrentArticle, position);
                }
            }
        });
    }

    /**
     * Width always fills the screen. Portrait media (height greater than width) get a square view.
     * Otherwise the height keeps the media's aspect ratio: for example, 1920x1080 media on a
     * 1080-wide screen give 1080/1920*1080 = 607 after truncation.
     */
    private void adjustVideoViewSize(JokeMedia jokeMedia) {
        int width = ScreenUtils.getScreenWidth();
        int height;
        if (jokeMedia.mediaHeight > jokeMedia.mediaWidth) {
            height = width;
        } else {
            height = (int) (jokeMedia.mediaHeight * 1.0f / jokeMedia.mediaWidth * width);
        }
        ViewGroup.LayoutParams layoutParams = jokeVideoPlayer.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        jokeVideoPlayer.setLayoutParams(layoutParams);
    }

    @Override
    public void dealAttention(UserInfo userInfo) {
        //同步播放器中作者的关注状态
        if (jokeVideoPlayer.mJokeArticle != null && userInfo != null) {
            UserInfo author = jokeVideoPlayer.mJokeArticle.getAuthor();
            // Only a matching author id updates the player's follow state; the base holder then
            // handles the rest of the item.
            if (author != null && author.getUserId().equals(userInfo.getUserId())) {
                jokeVideoPlayer.onResult(userInfo.getFollowStatus());
            }
        }
        super.dealAttention(userInfo);
    }

}
