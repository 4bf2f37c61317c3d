/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry): a player
 * view that plays through the shared GSYVideoManager, unless a subclass hands it another manager.
 */
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.initContext(getContext().getApplicationContext());
        return manager;
    }

    /**
     * The player that shows the play now: the full-screen or small-window copy when one is up,
     * else this one.
     */
    public GSYVideoPlayer getCurrentPlayer() {
        android.app.Activity activity = com.shuyu.gsyvideoplayer.utils.CommonUtil.scanForActivity(getContext());
        if (activity != null) {
            android.view.View full = activity.findViewById(getFullId());
            if (full instanceof GSYVideoPlayer) {
                return (GSYVideoPlayer) full;
            }
            android.view.View small = activity.findViewById(getSmallId());
            if (small instanceof GSYVideoPlayer) {
                return (GSYVideoPlayer) small;
            }
        }
        return this;
    }

    @Override
    protected void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Ends what the shared manager plays.
     */
    public static void releaseAllVideos() {
        GSYVideoManager.releaseAllVideos();
    }
}
