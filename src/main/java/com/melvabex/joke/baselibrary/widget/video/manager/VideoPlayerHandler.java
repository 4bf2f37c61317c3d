/*
 * Lets a video manager read a player view's URL and playing flag, and set its state.
 */
package com.melvabex.joke.baselibrary.widget.video.manager;

/**
 * 视频管理器对播放器视图的控制：当前播放地址、是否在播放、设置播放状态
 */
public interface VideoPlayerHandler {

    String getCurrentMediaUrl();

    boolean isPlaying();

    void setState(int state);
}
