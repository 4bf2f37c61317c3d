/*
 * A detail-page comment player that fills the screen width and sizes its surface and thumbnail
 * from the video's aspect ratio. It offers the fullscreen button only for landscape or square
 * videos. Back leaves fullscreen if it is showing and otherwise finishes the top activity. Filling
 * the view only sets the media up lazily and does not start playback.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;

/**
 * 分享详情视频播放控件
 *
 */

public class CommentSingleVideoPlayer extends CommentVideoPlayer {

    public CommentSingleVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CommentSingleVideoPlayer(Context context) {
        super(context);
    }

    public CommentSingleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initValues() {
        // Marks the player as the detail variant before super.initValues runs; showFixedView and
        // updateStartImage in the parent choose their controls by this flag.
        setDetailType(true);
        super.initValues();
    }

    @Override
    public int getLayoutId() {
        // The fullscreen copy of the player inflates the landscape layout, and the inline player
        // inflates the portrait one.
        return mIfCurrentIsFullscreen ? R.layout.joke_video_player_comment_layout_single_land : R.layout.joke_video_player_comment_layout_single;
    }

    /**
     * 填充分享的详情的视频
     * 视频宽度不小于高度时显示全屏按钮
     * @param jokeMedia
     */
    public void fillCommentDetailVideoVideo(final JokeMedia jokeMedia){
        //不可用点击进行跳转
        setCanGoVideoActivity(false);
        // The size is applied before setUpLazy, so the thumbnail and surface already have their
        // final bounds.
        scaleVideoViewSize(jokeMedia);

        // For example, 1280x720 or 720x720 shows the button, and 720x1280 hides it.
        if(jokeMedia.mediaWidth >= jokeMedia.mediaHeight){
            getFullscreenButton().setVisibility(View.VISIBLE);
        }else{
            getFullscreenButton().setVisibility(View.GONE);
        }
        getFullscreenButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                startWindowFullscreen(getContext(), true, true);
            }
        });
        getBackButton().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button serves both modes: in fullscreen it only removes the fullscreen
                // layout, and inline it closes the whole screen.
                if (mIfCurrentIsFullscreen) {
                    clearFullscreenLayout();
                } else{
                    ActivityUtils.getTopActivity().finish();
                }
            }
        });
        setUpLazy(jokeMedia, null);
    }

    /**
     * 设置播放视频的可视化区域，适配全屏的播放和正常的视频播放的界面
     * @param jokeMedia
     */
    private void scaleVideoViewSize(JokeMedia jokeMedia) {
        // 根据视频的宽和高设置大小
        // 播放控件的宽度=屏幕的宽度
        int containerWith;
        // 播放的视频的高度，也就是surfaceViewHolder的高度
        int videoHeight;
        containerWith = ScreenUtils.getScreenWidth();
        // Height keeps the video's aspect ratio at full screen width; for example, a 1080 px
        // screen and a 1280x720 video give 1080/1280*720 = 607.5, cast to 607.
        videoHeight = (int)(containerWith * 1.0f / jokeMedia.mediaWidth * jokeMedia.mediaHeight);
        // 设置videoPlayer的大小
        changeVideoPlayerParams(containerWith, ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置播放器内部的视频视图层和一个背景图片
        changeVideoSurfaceContainerParams(containerWith, videoHeight);
        changeThumbParams(containerWith,videoHeight);
    }

    /**
     * 根据控件大小使中间播放按钮和预览图适配控件的中央。
     * @param containerWith
     * @param videoHeight
     */
    private void changeThumbParams(int containerWith, int videoHeight) {
        // Gives the thumbnail the same size as the surface, so the preview covers exactly the
        // video area.
        ViewGroup.LayoutParams layoutParams = mThumbImageViewLayout.getLayoutParams();
        layoutParams.width = containerWith;
        layoutParams.height = videoHeight;
        mThumbImageViewLayout.setLayoutParams(layoutParams);
    }


}
