/*
 * A single boolean callback that a host page implements to allow or block autoplay after a pull
 * refresh.
 */
package com.melvabex.joke.componentservice.module.joke;

/**
 * 由宿主页面实现：列表下拉刷新后是否可以自动播放
 */
public interface PullAutoPlayListener {

    boolean canPullAutoPlay();
}
