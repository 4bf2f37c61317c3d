/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * the manager of an ijkplayer engine, with the options that the app sets.
 */
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;

import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class IjkPlayerManager implements IPlayerManager {
    private static int logLevel;
    private final IjkMediaPlayer mediaPlayer = new IjkMediaPlayer();

    public IjkPlayerManager(List<VideoOptionModel> optionModelList) {
        IjkMediaPlayer.native_setLogLevel(logLevel);
        if (optionModelList != null) {
            for (VideoOptionModel model : optionModelList) {
                mediaPlayer.setOption(model.getCategory(), model.getName(), model.getValueInt());
            }
        }
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    @Override
    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    @Override
    public void release() {
        mediaPlayer.release();
    }
}
