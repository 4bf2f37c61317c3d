/*
 * Receives true when the player controls appear and false when they hide.
 */
package com.melvabex.joke.jokemodule.widget.video.listener;

/**
 * 播放器控制栏显示或隐藏
 */
public interface VideoPlayingControlListener {

    void onControlChanged(boolean show);
}
