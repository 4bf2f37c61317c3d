/*
 * Keeps a pool of at most five player managers keyed by video URL, each preparing, buffering or
 * pre-caching one video through a local HTTP caching proxy. getCustomManager hands out the manager
 * for a URL, creating one while the pool is below its cap and otherwise recycling the earliest
 * idle entry of the insertion-ordered map. A prepare with no UI listener is a silent pre-cache:
 * onPrepared then pauses the core and tells the proxy to stop once pre-caching ends. A prepare
 * with a listener first stops the players of other managers. URLs can also be queued for
 * pre-caching, and the queue is drained after a listened prepare completes.
 */
package com.melvabex.joke.baselibrary.widget.video.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.danikula.videocache.HttpProxyCacheServerClients;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.melvabex.joke.baselibrary.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Usage :视频管理器
 */
public class MyVideoManager extends GSYVideoBaseManager {
    public static final int SMALL_ID = R.id.small_id;

    /**
     * The full-screen view id: backFromWindowFull and isFullState decide whether the activity is
     * in full screen by looking for a view with this id inside the activity's content view.
     */
    public static final int FULLSCREEN_ID = R.id.full_id;


    public static String TAG = "GSYVideoManager";

    /**
     * Cap on sMap. Once the map holds this many managers, getCustomManager re-keys an existing
     * manager instead of creating a new one.
     */
    public static final int MAX_MANAGER_COUNT = 5;

    /**
     * 预加载等待队列
     */
    private static Queue<String> sWaitingPreCacheList = new LinkedList<>();

    /**
     * Maps each URL to its manager. The LinkedHashMap keeps insertion order, so iteration starts
     * at the URL that was inserted or refreshed longest ago, and that is the order used to pick a
     * manager for recycling.
     */
    private static LinkedHashMap<String, MyVideoManager> sMap = new LinkedHashMap();

    /**
     * Set only at the point where a listener receives onPrepared, either in onPrepared or through
     * the ready-cache shortcut in prepare. backFromWindowFull reads it.
     */
    private static MyVideoManager sLastVideoManager;

    /**
     * 当前缓存的url
     */
    public String mCurrentCachedUrl = null;

    /**
     * 是否准备完毕
     */
    private boolean mIsPrepared;

    /**
     * 是否正在准备中
     */
    private boolean mIsPrepareing;
    /**
     * 视频最大缓存个数
     */
    public static final int CACHE_VIDEO_MAX = 2;


    /**
     * 获取发起对象的指定管理器，和普通Jozzo不一样的地方在于，该管理器不在Jozzo体系内，是独立的manager缓存播放控制体系
     * 为了实现上面的逻辑，该管理器在很多场景下将不能复用
     *
     * @param url
     * @return
     */
    synchronized public static MyVideoManager getCustomManager(String url) {
        // The URL is the map key, so a null or empty URL throws instead of getting a manager.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalStateException("key not be empty");
        }
        MyVideoManager manager = sMap.get(url);
        if (manager == null) {
            /**
             * 最多缓存五个视频管理器
             * 如果超过五个：
             * 取一个优先级最小的manager
             */
            if (sMap.size() >= MAX_MANAGER_COUNT) {
                // Walks from the oldest entry and stops at the first manager that is neither
                // playing nor preparing. If every manager is busy, the loop ends on the newest
                // entry, and that one is recycled anyway. For example, with A through E where A is
                // playing and B is idle, B is taken. mapEntry cannot be null after the loop
                // because the map holds at least five entries here.
                Iterator<Map.Entry<String, MyVideoManager>> iterator = sMap.entrySet().iterator();
                Map.Entry<String, MyVideoManager> mapEntry = null;
                while (iterator.hasNext()) {
                    mapEntry = iterator.next();
                    // 判断当前管理器是否正在播放或准备中
                    MyVideoManager videoManager = mapEntry.getValue();
                    boolean isPlaying = false;
                    if (videoManager.listener() != null && videoManager.listener() instanceof VideoPlayerHandler) {
                        VideoPlayerHandler playerHandler = (VideoPlayerHandler) videoManager.listener();
                        isPlaying = playerHandler.isPlaying();
                    }
                    boolean isPrepareing = videoManager.isPrepareing(mapEntry.getKey());

                    LogUtils.iTag(TAG, "getCustomManager myVideoManager.listener" + videoManager.listener() + " isPlaying:" + isPlaying + " --isPrepareing :" +isPrepareing +" map key ：" + mapEntry.getKey() +" --Manager HashCode: " + videoManager.hashCode());
                    if (!isPrepareing && !isPlaying) {
                        break;
                    }
                }

                String entryKey = mapEntry.getKey();
                manager = mapEntry.getValue();
                LogUtils.iTag(TAG, "getCustomManager 没有已经缓存该url的管理器，那么取一个优先级最低的 key：" + url +" --Manager HashCode: " + manager.hashCode());
                new Throwable("MyVideoManager getCustomManager").printStackTrace();

                // Removing and re-putting moves the recycled manager to the end under the new URL,
                // so it now counts as the newest. Its player state is not reset here; prepare
                // later compares the URL with mCurrentCachedUrl.
                sMap.remove(entryKey);
                sMap.put(url, manager);
            } else {
                // Below the cap, a new manager is built and bound to the application context
                // before it is stored.
                manager = new MyVideoManager();
                ((MyVideoManager) manager).initContext(Utils.getApp());
                sMap.put(url, manager);
            }
        }
        return manager;
    }

    /**
     * 刷新管理器顺序，让刚使用过的管理器处于最新，
     * 尽量不要移除掉
     *
     * @param url
     */
    synchronized public static void refreshManagerPosition(String url) {
        // Removing and re-inserting a key moves it to the end of the insertion order, which makes
        // it the last candidate for recycling. A URL that is not in the map is ignored.
        MyVideoManager manager = sMap.get(url);
        if(manager!=null){
            sMap.remove(url);
            sMap.put(url, manager);
        }
    }

    private MyVideoManager() {
        init();
        // Each manager passes one option to the ijk player: a format-category max-buffer-size of
        // 1024*1024 = 1048576 bytes.
        List<VideoOptionModel> list = new ArrayList<>();
        VideoOptionModel videoOptionModel =
                new VideoOptionModel(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "max-buffer-size", 1024 * 1024);
        list.add(videoOptionModel);
        setOptionModelList(list);
    }

    synchronized public static void prepareCacheVideo(String url) {
        prepareCacheVideo(url, true);
    }

    /**
     * 预缓存某个视频画面
     *
     * @param url
     */
    synchronized public static void prepareCacheVideo(String url, boolean immediately) {

        // When immediately is true the video is prepared now. Otherwise the URL is only queued
        // until startWaitingCache runs.
        if (immediately) {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            MyVideoManager videoManager = getCustomManager(url);
            if (videoManager==null){
                return;
            }
            LogUtils.iTag("MyVideoManager", "预缓存prepareCacheVideo:" + url + "-- 当前获取的videoManager的已缓存url：" + videoManager.getCurrentCachedUrl());

            // Nothing is done if the manager for this URL is already prepared on a live core or is
            // still preparing it.
            if (videoManager.isPrepared(url)||videoManager.isPrepareing(url)) {
                LogUtils.iTag("MyVideoManager", "已经预缓存或正在缓存不处理:" + url);
                return;
            }
            LogUtils.iTag("MyVideoManager", "开始预缓存:" + url);
            // Clearing the listener is what marks this as a pre-cache. onPrepared then pauses
            // instead of notifying a view. The prepare call uses no headers, no looping, speed 1
            // and caching on.
            videoManager.setListener(null);
            videoManager.prepare(url, new HashMap<String, String>(), false, 1, true, null);
        }else {
            addWaitingCache(url);
        }
    }

    /**
     * 加入到预缓存等待队列中
     *
     * @param url
     */
    synchronized public static void addWaitingCache(String url) {
        if (sWaitingPreCacheList == null) {
            sWaitingPreCacheList = new LinkedList<>();
        }
        // The URL is added at the tail, and entries are dropped from the head while the size
        // exceeds CACHE_VIDEO_MAX. Only the two most recent URLs survive: adding a, b and c leaves
        // b and c.
        sWaitingPreCacheList.offer(url);
        while (sWaitingPreCacheList.size() > CACHE_VIDEO_MAX) {
            sWaitingPreCacheList.poll();
        }
        LogUtils.iTag("MyVideoManager", "加入预缓存等待队列 ， 当前队列大小：" + sWaitingPreCacheList.size());
    }


    synchronized public static void startWaitingCache() {
        LogUtils.iTag("MyVideoManager", "开始等待队列预缓冲：" + sWaitingPreCacheList.size() + "--当前线程：" + Thread.currentThread().getId());
        if (ObjectUtils.isNotEmpty(sWaitingPreCacheList)) {
            // Each queued URL is pre-cached immediately, and the queue is then cleared whether or
            // not any prepare was started.
            for (String url : sWaitingPreCacheList) {
                prepareCacheVideo(url, true);
            }
        }
        clearWaitingCache();
    }

    synchronized public static void clearWaitingCache() {
        if (ObjectUtils.isNotEmpty(sWaitingPreCacheList)) {
            sWaitingPreCacheList.clear();
        }
    }

    /**
     * 返回全屏并关闭相关
     *
     * @param context
     * @return
     */
    synchronized public static boolean backFromWindowFull(Context context) {
        boolean backFrom = false;//全屏返回
        // Returns true only when a full-screen view exists in the activity's content view. In that
        // case it hides the navigation keys and sends onBackFullscreen to the last listener of the
        // manager that was prepared most recently, if there is one.
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(context)).findViewById(Window.ID_ANDROID_CONTENT);
        View oldF = vp.findViewById(FULLSCREEN_ID);
        if (oldF != null) {
            backFrom = true;
            CommonUtil.hideNavKey(context);

            //这里需要修改为最后启动的manager
            MyVideoManager lastVideoManager = lastVideoManager();

            if (lastVideoManager != null) {
                LogUtils.iTag(TAG, "backFromWindowFull lastVideoManager :" + lastVideoManager.hashCode() + "-- currentCacheUrl:" + lastVideoManager.getCurrentCachedUrl());
            }
            if (lastVideoManager != null && lastVideoManager.lastListener() != null) {
                lastVideoManager.lastListener().onBackFullscreen();
            }
        }
        return backFrom;
    }

    /**
     * 页面销毁了记得调用是否所有的video
     */
    synchronized public static void releaseAllVideos() {
        if (sMap.size() > 0) {
            // The entries are copied into a list first, so the loop does not iterate the live
            // entry set while listener callbacks run. Only managers that have a listener get
            // onCompletion and a pause.
            List<Map.Entry<String, MyVideoManager>> releaseList = new ArrayList<>();
            Set<Map.Entry<String, MyVideoManager>> entries = sMap.entrySet();
            for (Map.Entry<String, MyVideoManager> header : entries) {
                releaseList.add(header);
            }
            for (Map.Entry<String, MyVideoManager> header : releaseList) {
                if (header.getValue().listener() != null) {
                    header.getValue().listener().onCompletion();//会停播完成了ui 然后释放资源并清空manager
                    header.getValue().pause();
                }
            }
        }
    }

    /**
     * 暂停指定的video
     */
    synchronized public static void onPause(String url) {
        // getCustomManager is called twice here. For a URL that is not in the pool it creates or
        // recycles a manager rather than returning null.
        if (getCustomManager(url).listener() != null) {
            getCustomManager(url).listener().onVideoPause();
        }
    }

    /**
     * 暂停所有的video
     */
    synchronized public static void onPauseAll() {
        if (sMap.size() > 0) {

            List<Map.Entry<String, MyVideoManager>> pauseList = new ArrayList<>();
            Set<Map.Entry<String, MyVideoManager>> entries = sMap.entrySet();
            for (Map.Entry<String, MyVideoManager> header : entries) {
                pauseList.add(header);
            }
            // Each URL in the snapshot is paused through onPause, which notifies that manager's
            // listener with onVideoPause.
            for (Map.Entry<String, MyVideoManager> header : pauseList) {
                MyVideoManager value = header.getValue();
                onPause(header.getKey());
            }
        }
    }

    /**
     * 当前是否处于全屏状态
     */
    synchronized public static boolean isFullState(Activity activity) {
        // Full state means a view with FULLSCREEN_ID is present in the activity's content. That
        // view is cast to GSYVideoPlayer before the result is taken.
        final ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(activity)).findViewById(Window.ID_ANDROID_CONTENT);
        final View full = vp.findViewById(FULLSCREEN_ID);
        GSYVideoPlayer gsyVideoPlayer = null;
        if (full != null) {
            gsyVideoPlayer = (GSYVideoPlayer) full;
        }
        return gsyVideoPlayer != null;
    }


    synchronized public static void printCachedMap() {
        // The map is dumped only while LogUtils logging is switched on.
        if (LogUtils.getConfig().isLogSwitch()){
            if (sMap != null) {
                Iterator<Map.Entry<String, MyVideoManager>> iterator = sMap.entrySet().iterator();
                LogUtils.iTag(TAG,"printCachedMap","开始打印当前的缓存map状态 当前缓存map的大小：：" + sMap.size());
                while (iterator.hasNext()) {
                    Map.Entry<String, MyVideoManager> next = iterator.next();
                    String key = next.getKey();
                    MyVideoManager myVideoManager = next.getValue();

                    LogUtils.iTag(TAG,"printCachedMap","key :" + key + "-- 当前缓存的url："+myVideoManager.mCurrentCachedUrl+"HashCode : "+myVideoManager.hashCode() );
                }
            }
        }
    }


    synchronized public static MyVideoManager lastVideoManager() {
        return sLastVideoManager;
    }

    public String getCurrentCachedUrl() {
        return mCurrentCachedUrl;
    }

    @Override
    protected ICacheManager getCacheManager(int cacheType) {
        // A new MyVideoCacheManager is returned on every call.
        return new MyVideoCacheManager();
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        mp.getMediaInfo();
        // Buffering start and end switch the flags between preparing and prepared. This keeps
        // isPrepareing and isPrepared true to mid-playback stalls, and getCustomManager will not
        // pick a manager that is buffering.
        if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {//缓冲开始
            mIsPrepared = false;
            mIsPrepareing = true;
        }else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {//缓冲结束
            mIsPrepared = true;
            mIsPrepareing = false;
        }
        return super.onInfo(mp, what, extra);
    }


    /**
     * 视频准备完成，开始播放
     * @param mp
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        mIsPrepared = true;
        mIsPrepareing = false;
        // No listener means a silent pre-cache: the core is paused and the proxy is told to shut
        // down after pre-caching. With a listener, the rest runs on the main thread: the buffer
        // timeout is cancelled, this manager is recorded as the last one, the view is notified,
        // and the waiting pre-cache queue is drained.
        if (listener() == null) {
            LogUtils.iTag("MyVideoManager", "MyVideoManager onPrepared url:" + mCurrentCachedUrl + "-- 对应的本地文件名：" + new MyVideoFileNameGenerator().generate(mCurrentCachedUrl) +"预缓存完成-- MyVideoManager :"+hashCode()+"--当前ui listener："+listener());
            pause();
            setShutdownAfterPreCache(true);
            return;
        }
        LogUtils.iTag("MyVideoManager", "MyVideoManager onPrepared url:" + mCurrentCachedUrl + "开始播放-- MyVideoManager :"+hashCode()+"--当前ui listener："+listener());

        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutBuffer();
                if (listener() != null) {
                    sLastVideoManager = MyVideoManager.this;
                    listener().onPrepared();
                }

                //本次准备完成后 开启预缓存
                startWaitingCache();
            }
        });
    }

    /**
     * 准备播放，已准备完毕且缓存完整时直接回调准备完成
     */
    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath) {
        // A prepare made for a view first stops the players of other managers showing their own
        // URLs, so two views do not play at once.
        if (listener() != null) {
            printCachedMap();
            stopOtherPlayer();
        }

        //拿到缓存了说明生成了
        // url==mCurrentCachedUrl 同一个url
        if (isPrepared(url) && Math.max(mBufferedPercentage, bufferPoint) >= 100 && MyVideoCacheManager.isCacheComplete(url)) {
            // This branch is reached only when the same URL is prepared on a live core, the larger
            // of mBufferedPercentage and bufferPoint is at least 100, and the cache file is
            // complete. For example, with 100 and 40 the larger value is 100, which qualifies. No
            // new prepare is made: the view's state is set to preparing, the listener is called
            // directly, and the proxy is told to keep downloading.
            LogUtils.iTag("MyVideoManager", "开始prepare ， 当前已经准备完毕，可以直接开始播放：" + mCurrentCachedUrl+"-- MyVideoManager :"+hashCode());
            //预缓存前已经存在 假如我已经点进去了 播放停止了 进来也不会去缓存 只能重新点摆放，但是播放完成会自己摆放到下一个位置 重新缓存
            if (listener() != null) {
                if (listener() instanceof VideoPlayerHandler){
                    ((VideoPlayerHandler) listener()).setState(GSYVideoPlayer.CURRENT_STATE_PREPAREING);
                }
                sLastVideoManager = MyVideoManager.this;
                listener().onPrepared();
                // 假如点进去了 当前下载的不会断掉
                setShutdownAfterPreCache(false);
            }
            return;
        }
        LogUtils.iTag("MyVideoManager", "开始prepare buffered: " + getBufferedPercentage()+" 上层的super.prepare url："+url+"----mCurrentCachedUrl"+mCurrentCachedUrl+"-- MyVideoManager :"+hashCode());


        // A fresh prepare resets the flags, records the URL and zeroes the buffered percentage
        // before super.prepare. That way isPrepareing(url) is already true while loading runs.
        setShutdownAfterPreCache(false);
        mIsPrepared = false;
        mIsPrepareing = true;
        this.mCurrentCachedUrl = url;
        MyVideoManager.this.mBufferedPercentage = 0;

        super.prepare(url, mapHeadData, loop, speed, cache, cachePath);

    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        if (listener==null){
            // Clearing the listener prints a stack trace so the caller that did it can be seen in
            // the log. The listener is then cleared as usual.
            new Throwable("MyVideoManager setListenerNull--"+hashCode()).printStackTrace();
        }
        super.setListener(listener);
    }

    private int mBufferedPercentage;

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        // The latest percentage is kept for the full-buffer check in prepare.
        mBufferedPercentage = percent;
        super.onBufferingUpdate(mp, percent);
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        super.onCacheAvailable(cacheFile, url, percentsAvailable);
        // 没有ui时缓存够2M就释放内核
        if (listener()==null&&playerManager!=null&&cacheFile!=null&&cacheFile.length()>=1024*1024*2){
            releaseMediaPlayerReal();
        }
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {

        LogUtils.iTag("MyVideoManager", "onError发生了错误：----mCurrentCachedUrl" + mCurrentCachedUrl+"-- MyVideoManager :"+hashCode());
        // Error handling runs on the main thread: the buffer timeout is cancelled, the listener
        // (if any) is notified, and the core is released. Returning true reports the error as
        // handled.
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutBuffer();
                if (listener() != null) {
                    listener().onError(what, extra);
                }
                releaseMediaPlayerReal();
            }
        });

        return true;
    }

    public boolean isPrepareing(String url) {
        // Both status checks require a non-empty URL equal to mCurrentCachedUrl. isPrepared also
        // needs playerManager to be non-null, so once the core has been released a manager no
        // longer counts as prepared.
        return !TextUtils.isEmpty(url) && url.equals(mCurrentCachedUrl) && mIsPrepareing;
    }

    public boolean isPrepared(String url) {
        return !TextUtils.isEmpty(url) && url.equals(mCurrentCachedUrl) && mIsPrepared && playerManager!=null;

    }

    /**
     * 停止掉其他的播放器
     */
    public void stopOtherPlayer() {
        if (sMap.size() > 0) {

            // Entries are copied before the loop and this manager is skipped. For each other
            // manager whose VideoPlayerHandler listener shows the same URL as its key, the player
            // is paused if it is playing, and then the listener gets onCompletion.
            List<Map.Entry<String, MyVideoManager>> stopList = new ArrayList<>();
            Set<Map.Entry<String, MyVideoManager>> entries = sMap.entrySet();
            for (Map.Entry<String, MyVideoManager> header : entries) {
                stopList.add(header);
            }
            for (Map.Entry<String, MyVideoManager> header : stopList) {

                if (header.getValue() == this) {
                    LogUtils.iTag(TAG, "stopOtherPlayer 停止播放器为当前对象，那么跳过" + header.getKey() +"--Manager HashCode :"+header.getValue().hashCode());
                    continue;
                }

                GSYMediaPlayerListener listener = header.getValue().listener();

                if (listener != null) {
                    LogUtils.iTag(TAG, "stopOtherPlayer 停止播放器" + header.getKey() + " --PlayerUrl:"+((VideoPlayerHandler) listener).getCurrentMediaUrl() +" --Manager HashCode :"+header.getValue().hashCode());
                } else {
                    LogUtils.iTag(TAG, "stopOtherPlayer 内核没有对应视图，不停止 ： " + header.getKey() +" --Manager HashCode :"+header.getValue().hashCode());
                }


                if (listener != null && listener instanceof VideoPlayerHandler && ((VideoPlayerHandler) listener).getCurrentMediaUrl().equals(header.getKey())) {
                    if (((VideoPlayerHandler) listener).isPlaying()){
                        header.getValue().pause();
                    }
                    header.getValue().listener().onCompletion();
                }

            }

        }
    }

    @Override
    public void pause() {
        LogUtils.i(TAG,"暂停播放 当前缓存的mCurrentCachedUrl："+mCurrentCachedUrl+"-- HashCode :"+hashCode());
        // If the underlying pause throws, the exception is swallowed. The core is released, the
        // listener is detached, and the former listener is then told the video completed.
        try {
            super.pause();
        } catch (Exception e) {
            e.printStackTrace();
            GSYMediaPlayerListener uiListener = listener();
            releaseMediaPlayerReal();
            setListener(null);
            if (uiListener != null) {
                uiListener.onCompletion();
            }
        }
    }

    @Override
    public void start() {
        // If start throws, the core is released and the listener gets onCompletion before it is
        // detached. The exception is then rethrown to the caller.
        try {
            super.start();
        } catch (Exception e) {
            e.printStackTrace();
            releaseMediaPlayerReal();
            listener().onCompletion();
            setListener(null);
            throw e;
        }
    }

    /**
     * 释放内核
     */
    @Override
    public void releaseMediaPlayer() {
        // While a prepare is in progress the core is really released. Otherwise the core is only
        // paused, so the prepared player can be reused by a later prepare of the same URL.
        if (mIsPrepareing) {
            releaseMediaPlayerReal();
        }else {
            pause();
        }

    }

    /**
     * 真实释放播放内核
     */
    public void releaseMediaPlayerReal() {
        // Releasing the core also clears both flags, so isPrepared and isPrepareing both report
        // false afterwards.
        super.releaseMediaPlayer();
        mIsPrepared = false;
        mIsPrepareing = false;
    }



    private void setShutdownAfterPreCache(boolean shutdownAfterPreCache) {
        try {
            // Finds the proxy clients for mCurrentCachedUrl and sets whether they stop once
            // pre-caching finishes. It is called with true after a silent pre-cache and with false
            // when a view prepares. Any exception is printed and ignored.
            HttpProxyCacheServer proxy = MyVideoCacheManager.getProxy(context);
            if (proxy != null) {
                LogUtils.iTag("VideoCache", "shutdownCache :" + proxy.hashCode() + " -- mCurrentCachedUrl :" + mCurrentCachedUrl);
                HttpProxyCacheServerClients clients = proxy.getClients(mCurrentCachedUrl);
                if (clients!=null){
                    clients.setShutdownAfterPrecache(shutdownAfterPreCache);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
