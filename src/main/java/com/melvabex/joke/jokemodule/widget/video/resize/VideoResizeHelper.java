/*
 * Resizes the player and its inner content area while the list scrolls, using limits from
 * VideoResizeCalculator. changeVideoSize sets only the content area, using the player's own
 * visible rect. changeViewSize reads the holder's visible rect and keeps a floating state that
 * freezes the layout once the visible height drops below the normal height. Otherwise it passes
 * the visible height to the three-argument overload, which clamps it, resizes both views and
 * notifies the listener.
 */
package com.melvabex.joke.jokemodule.widget.video.resize;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

public class VideoResizeHelper {
    private JokeVideoPlayer mJokeVideoPlayer;
    /**
     * Set when the visible height falls below the normal height, and cleared only when it reaches
     * the larger of the player's current height and the normal height, so the size does not flip
     * back and forth near the threshold.
     */
    private boolean isVideoFloating;//当前是否处于缩放后的浮动状态

    private View mVideoHolder;

    private OnVideoResizeListener mOnVideoResizeListener;

    public VideoResizeHelper(JokeVideoPlayer jokeVideoPlayer, View videoHolder) {
        mJokeVideoPlayer = jokeVideoPlayer;
        mVideoHolder = videoHolder;
    }

    public void changeVideoSize(int videoWidth, int videoHeight) {
        //横版视频不修改父布局
        if (videoWidth > videoHeight || videoHeight == 0) {
            return;
        }

        int videoHeight2 = 0;
        Rect rect = new Rect();
        mJokeVideoPlayer.getLocalVisibleRect(rect);
        // rect.top is the part of the player clipped at the top, so subtracting it shrinks the
        // maximum height as the view scrolls away; otherwise the value stays 0 and the normal
        // height wins below.
        if (rect.top >= 0) {
            videoHeight2 = VideoResizeCalculator.getVerticalVideoMaxHeight((Activity) mJokeVideoPlayer.getContext(), videoWidth, videoHeight) - rect.top;
        }

        int normalVideoHeight = VideoResizeCalculator.getNormalVideoHeight(videoWidth, videoHeight);
        int newVideoHeight = Math.max(videoHeight2, normalVideoHeight);
        // Example: a 720x1280 video with a 2000 px maximum and 500 px clipped gives height 1500
        // and width 1500*720/1280 = 843, which is kept because it exceeds the normal height.
        int newVideoWidth = Math.max(newVideoHeight * videoWidth / videoHeight, normalVideoHeight);

        View changeView = mJokeVideoPlayer.mRlAllVideoContent;
        ViewGroup.LayoutParams layoutParams = changeView.getLayoutParams();
        if (layoutParams.width == newVideoWidth && layoutParams.height == newVideoHeight) {
            return;
        }

        LogUtils.iTag("VideoResizeHelper", "videoHeight:" + newVideoHeight + "--videoWidth:" + newVideoWidth + "\noldVideoHeight : " + layoutParams.height + "--oldVideoWidth :" + layoutParams.width);

        layoutParams.height = newVideoHeight;
        layoutParams.width = newVideoWidth;
        changeView.setLayoutParams(layoutParams);

        if (mOnVideoResizeListener != null) {
            mOnVideoResizeListener.onVideoSizeChanged(newVideoWidth, newVideoHeight);
        }
    }

    public void changeViewSize(int videoWidth, int videoHeight) {
        //宽高比不小于16:9的视频不修改父布局
        if (!VideoResizeCalculator.canResize(videoWidth, videoHeight)) {
            return;
        }

        // Measured from mVideoHolder using mJokeMedia's own size, not the arguments passed in.
        int videoHeight2 = getViewVisibleHeight();

        int normalVideoHeight = VideoResizeCalculator.getNormalVideoHeight(videoWidth, videoHeight);

        if (videoHeight2 >= Math.max(mJokeVideoPlayer.getHeight(), normalVideoHeight)) {
            //可见高度恢复到不小于当前播放器高度时，重置浮动标志位
            isVideoFloating = false;
        }

        if (isVideoFloating) {
            //浮动状态下不改变布局的大小
            return;
        }

        // The resize below still runs on the step that enters floating, so the player settles at
        // the normal height before it freezes.
        if (videoHeight2 < normalVideoHeight) {
            //可见高度低于正常视频高度时，认定当前是浮动状态
            isVideoFloating = true;
        }

        changeViewSize(videoHeight2, videoWidth, videoHeight);
    }

    /**
     * 获取当前视频的可视高度
     *
     * @return
     */
    private int getViewVisibleHeight() {
        int videoWidth = mJokeVideoPlayer.mJokeMedia.getMediaWidth();
        int videoHeight = mJokeVideoPlayer.mJokeMedia.getMediaHeight();
        int visibleHeight = 0;
        Rect rect = new Rect();
        mVideoHolder.getLocalVisibleRect(rect);
        if (rect.top >= 0) {//屏幕下方
            visibleHeight = VideoResizeCalculator.getVerticalVideoMaxHeight((Activity) mVideoHolder.getContext(), videoWidth, videoHeight) - rect.top;
        }
        return visibleHeight;
    }

    public void changeViewSize(int visibleHeight, int videoWidth, int videoHeight) {
        int normalVideoHeight = VideoResizeCalculator.getNormalVideoHeight(videoWidth, videoHeight);
        int maxVideoHeight = VideoResizeCalculator.getVerticalVideoMaxHeight((Activity) mJokeVideoPlayer.getContext(), videoWidth, videoHeight);
        int screenWidth = ScreenUtils.getScreenWidth();

        // Example: with a 2000 maximum and a 607 normal height, a visible height of 1500 gives
        // 1500, 300 gives 607, and 2500 gives 2000.
        int newVideoHeight = Math.max(Math.min(maxVideoHeight, visibleHeight), normalVideoHeight);//获取[normalVideoHeight ,maxVideoHeight]范围内的高度
        // A 720x1280 video at height 1500 gives a width of 843, which is raised to a 1080 screen
        // width.
        int newVideoWidth = Math.max(newVideoHeight * videoWidth / videoHeight, screenWidth);//宽度不小于屏幕宽度

        ViewGroup.LayoutParams layoutParams = mJokeVideoPlayer.getLayoutParams();
        if (layoutParams.width == newVideoWidth && layoutParams.height == newVideoHeight) {
            //若当前大小未改变，不执行操作
            return;
        }

        LogUtils.iTag("VideoResizeHelper", "videoHeight:" + newVideoHeight + "--videoWidth:" + newVideoWidth + "\noldVideoHeight : " + layoutParams.height + "--oldVideoWidth :" + layoutParams.width);

        //播放器只修改高度
        layoutParams.height = newVideoHeight;
        // The player keeps its own width; only the content area gets the wider size, so the
        // content can extend sideways past the player.
        mJokeVideoPlayer.setLayoutParams(layoutParams);

        //视频内容区域同时修改宽高
        ViewGroup.LayoutParams contentLayoutParams = mJokeVideoPlayer.mRlAllVideoContent.getLayoutParams();
        contentLayoutParams.height = newVideoHeight;
        contentLayoutParams.width = newVideoWidth;
        mJokeVideoPlayer.mRlAllVideoContent.setLayoutParams(contentLayoutParams);

        if (mOnVideoResizeListener != null) {
            mOnVideoResizeListener.onVideoSizeChanged(newVideoWidth, newVideoHeight);
        }
    }

    public boolean isFloating() {
        return isVideoFloating;
    }

    public void setOnVideoResizeListener(OnVideoResizeListener listener) {
        mOnVideoResizeListener = listener;
    }

    public interface OnVideoResizeListener {
        void onVideoSizeChanged(int videoWidth, int videoHeight);
    }
}
