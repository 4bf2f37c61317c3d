package com.melvabex.joke.jokemodule.baselist.autoplay;

/**
 * 自动播放所需的列表数据
 */
public interface IAutoDataProvider {

    int getDataCount();

    /**
     * 该位置条目的视频地址，没有视频时为空
     */
    String getVideoUrl(int position);
}
