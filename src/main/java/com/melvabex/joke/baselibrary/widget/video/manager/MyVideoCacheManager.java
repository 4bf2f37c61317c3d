/*
 * Routes player playback through one process-wide HttpProxyCacheServer, so a video is saved to
 * local cache files while it plays and later plays from them. getProxy lazily builds that shared
 * proxy, which every instance and the static isCacheComplete check use. doCacheLogic records
 * whether the url was already fully cached and, if so, reports 100 percent to the listener at
 * once, so setCacheAvailableListener must be called before it for that report.
 */
package com.melvabex.joke.baselibrary.widget.video.manager;

import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 视频缓存：已完整缓存的视频从缓存文件播放，缓存文件名由 MyVideoFileNameGenerator 生成
 */
public class MyVideoCacheManager implements ICacheManager {

    /**
     * Shared by all instances; getProxy is synchronized, so concurrent first calls build only one.
     */
    private static HttpProxyCacheServer sProxy;

    private boolean mHadCached;
    private ICacheAvailableListener mCacheAvailableListener;

    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (sProxy == null) {
            // Uses the application context, so the static proxy never holds an Activity.
            sProxy = new HttpProxyCacheServer(StorageUtils.getIndividualCacheDirectory(context.getApplicationContext()),
                    new MyVideoFileNameGenerator());
        }
        return sProxy;
    }

    /**
     * Whether the whole video of this url is in the cache.
     */
    public static boolean isCacheComplete(String url) {
        return url != null && getProxy(Utils.getApp()).isCached(url);
    }

    @Override
    public void doCacheLogic(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> header, File cachePath) {
        HttpProxyCacheServer proxy = getProxy(context);
        // Taken before setDataSource, so hadCached reports the state when playback began.
        mHadCached = proxy.isCached(url);
        mediaPlayer.setDataSource(proxy.getProxyUrl(url));
        if (mHadCached && mCacheAvailableListener != null) {
            mCacheAvailableListener.onCacheAvailable(proxy.getCacheFile(url), url, 100);
        }
    }

    @Override
    public void clearCache(Context context, File cachePath, String url) {
        // cachePath is ignored; only this url's file in the proxy's directory is deleted.
        File file = getProxy(context).getCacheFile(url);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void release() {
    }

    @Override
    public boolean hadCached() {
        return mHadCached;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        return getProxy(context).isCached(url);
    }

    @Override
    public void setCacheAvailableListener(ICacheAvailableListener cacheAvailableListener) {
        mCacheAvailableListener = cacheAvailableListener;
    }
}
