/*
 * Queues background prefetch tasks, each of which downloads the first megabyte of a video into the
 * player's disk cache. doCache normalises the URL through the timestamp utility and skips URLs
 * already queued or already on disk. It then creates a VideoCache on the shared pool and records
 * it in both the map and the list. Tasks report back from pool threads through the
 * PreCacheListener callbacks, and both callbacks end in removeVideoCache, so the synchronized
 * methods keep the two collections in step.
 */
package com.melvabex.joke.jokemodule.widget.video.cache;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.shuyu.gsyvideoplayer.utils.StorageUtils;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;
import com.melvabex.joke.baselibrary.widget.video.manager.MyVideoFileNameGenerator;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 视频预加载管理器
 * 采用队列加载方式，最多占用10个线程同时下载视频，只下载每个视频的1M，剩余的数据通过边下边播的方式获得
 */
public class PreCacheVideoManager implements PreCacheListener {

    private static PreCacheVideoManager mInstance = new PreCacheVideoManager();

    private ExecutorService mExecutorService;//下载线程池
    /**
     * Keyed by the timestamped URL, so every lookup must go through the same normalisation first.
     */
    private Map<String, VideoCache> mCachingMap;//正在缓存的队列
    private LinkedList<VideoCache> mCacheArray;//缓存任务的队列
    private final static int MAX_CACHING_SIZE = 10;//最大缓存线程为10

    private PreCacheVideoManager() {
        mExecutorService = Executors.newFixedThreadPool(MAX_CACHING_SIZE);
        mCachingMap = new HashMap<>();
        mCacheArray = new LinkedList<>();
    }

    public static PreCacheVideoManager getInstance() {
        if (mInstance == null) {
            mInstance = new PreCacheVideoManager();
        }
        return mInstance;
    }

    /**
     * 预缓存视频
     *
     * @param videoUrl
     */
    public synchronized void doCache(String videoUrl) {
        if (ObjectUtils.isEmpty(videoUrl)) return;

        videoUrl = QiniuTimestampUrlUtils.getInstance().getVideoTimestampUrl(videoUrl);
        // hasCachedVideo also counts a partial .download file, so a video prefetched once is not
        // fetched again.
        if (ObjectUtils.isNotEmpty(mCachingMap.get(videoUrl)) || hasCachedVideo(videoUrl)) {
            LogUtils.iTag("PreCacheVideoManager" ,"videoUrl :" + videoUrl +"已缓存");
            return;
        }

        // Eviction only happens once the map already holds more than MAX_CACHING_SIZE tasks. The
        // task taken is the head of mCacheArray, where push inserts; it is stopped and dropped
        // before the new one is added.
        if (mCachingMap.size() > MAX_CACHING_SIZE) {
            LogUtils.iTag("PreCacheVideoManager","超出了最大限制，移除最后一条，当前条数：" + mCachingMap.size());
            VideoCache videoCache = mCacheArray.peek();
            removeVideoCache(videoCache.videoUrl);
        }

        VideoCache videoCache = new VideoCache(videoUrl, this, mExecutorService);
        mCachingMap.put(videoUrl, videoCache);
        mCacheArray.push(videoCache);
        videoCache.doCache();
        LogUtils.iTag("PreCacheVideoManager","开始预缓存 videoUrl：" + videoUrl);
    }

    /**
     * 判断是否有缓存视频
     *
     * @param videoUrl
     * @return
     */
    public boolean hasCachedVideo(String videoUrl) {
        videoUrl = QiniuTimestampUrlUtils.getInstance().getVideoTimestampUrl(videoUrl);
        // The directory and the generated name come from the same sources VideoCache writes with,
        // so this check looks at the same files the writer creates.
        String cachePath = StorageUtils.getIndividualCacheDirectory(Utils.getApp()).getAbsolutePath();
        MyVideoFileNameGenerator myVideoFileNameGenerator = new MyVideoFileNameGenerator();
        String name = myVideoFileNameGenerator.generate(videoUrl);
        File file1 = new File(cachePath + File.separator + name + ".download");
        File file2 = new File(cachePath + File.separator + name);
        LogUtils.iTag("PreCacheVideoManager", "PreCacheVideoManager hasCachedVideo name:" + name);
        return file1.exists() || file2.exists();
    }

    /**
     * 根据videoUrl 移除缓存任务
     *
     * @param videoUrl
     */
    public synchronized void removeVideoCache(String videoUrl) {
        videoUrl = QiniuTimestampUrlUtils.getInstance().getVideoTimestampUrl(videoUrl);
        VideoCache videoCache = mCachingMap.get(videoUrl);
        if (ObjectUtils.isNotEmpty(videoCache)) {
            // Stopping only sets a flag the download thread reads between chunks, while the entry
            // leaves both collections at once, so the same URL can be queued again before the old
            // thread exits.
            videoCache.stop();
            mCachingMap.remove(videoUrl);
            mCacheArray.remove(videoCache);
        }
    }


    @Override
    public void onCacheComplete(String videoUrl) {
        // Runs on a pool thread; because removeVideoCache is synchronized, this is ordered against
        // doCache.
        LogUtils.i("PreCacheVideoManager  onCacheComplete videoUrl:" + videoUrl);
        removeVideoCache(videoUrl);
    }

    @Override
    public void onCacheError(String videoUrl, Exception e) {
        LogUtils.i("PreCacheVideoManager  onCacheError-- videoUrl:" + videoUrl);
        e.printStackTrace();
        removeVideoCache(videoUrl);
    }
}
