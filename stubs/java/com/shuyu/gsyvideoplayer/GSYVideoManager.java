/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * the shared media manager, without a cache.
 */
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class GSYVideoManager extends GSYVideoBaseManager {
    private static GSYVideoManager videoManager;

    private GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    @Override
    protected ICacheManager getCacheManager(int cacheType) {
        return null;
    }

    /**
     * Ends what the shared manager plays.
     */
    public static void releaseAllVideos() {
        if (instance().listener() != null) {
            instance().listener().onCompletion();
        }
        instance().releaseMediaPlayer();
    }
}
