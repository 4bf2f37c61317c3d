package com.melvabex.joke.jokemodule.baselist.autoplay;

import android.view.View;

/**
 * 列表中可以自动播放的条目
 */
public interface IAutoPlayer {

    /**
     * 是否可以自动播放
     */
    boolean canAutoPlay();

    /**
     * 不论网络与设置，是否强制自动播放
     */
    boolean forceAutoPlay();

    void autoPlay();

    void autoStop();

    void release();

    /**
     * 条目在列表中的位置
     */
    int getCurrentPosition();

    /**
     * 播放器视图，用于判断其可见区域
     */
    View getPlayerView();
}
