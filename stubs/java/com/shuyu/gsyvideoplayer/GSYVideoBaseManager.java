/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * the media manager: it prepares and drives one media engine and tells its listener, the player
 * view, what the engine reports, on the main thread.
 */
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Media manager that makes one ijkplayer engine per prepare call and posts each engine event to
 * the weakly held listener on the main thread. In this stub, prepare, release and setDisplay run
 * at once on the caller's thread. GSYVideoPlayer hands these calls to its own worker thread.
 */
public abstract class GSYVideoBaseManager implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
        ICacheManager.ICacheAvailableListener, GSYVideoViewBridge {

    protected Context context;
    protected Handler mainThreadHandler;
    protected IPlayerManager playerManager;
    protected ICacheManager cacheManager;
    protected List<VideoOptionModel> optionModelList;
    protected int bufferPoint;
    protected String playTag = "";
    protected int playPosition = -22;
    protected int lastState;
    private WeakReference<GSYMediaPlayerListener> listener;
    private WeakReference<GSYMediaPlayerListener> lastListener;

    protected void init() {
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    public void initContext(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    protected abstract ICacheManager getCacheManager(int cacheType);

    public IPlayerManager getCurPlayerManager() {
        return playerManager;
    }

    @Override
    public GSYMediaPlayerListener listener() {
        return listener == null ? null : listener.get();
    }

    @Override
    public GSYMediaPlayerListener lastListener() {
        return lastListener == null ? null : lastListener.get();
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener == null ? null : new WeakReference<>(listener);
    }

    @Override
    public void setLastListener(GSYMediaPlayerListener lastListener) {
        this.lastListener = lastListener == null ? null : new WeakReference<>(lastListener);
    }

    @Override
    public String getPlayTag() {
        return playTag;
    }

    @Override
    public void setPlayTag(String playTag) {
        this.playTag = playTag;
    }

    @Override
    public int getPlayPosition() {
        return playPosition;
    }

    @Override
    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Makes a new engine for the url and starts preparing it; the cache manager gives it its
     * source when caching is asked for.
     */
    @Override
    public void prepare(String url, Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, File cachePath) {
        releaseMediaPlayer();
        bufferPoint = 0;
        // This stub always uses ijkplayer and ignores the speed argument and, when not caching,
        // the headers. The library picks the engine through its player factory.
        playerManager = new IjkPlayerManager(optionModelList);
        IMediaPlayer mediaPlayer = playerManager.getMediaPlayer();
        // No seek-complete or video-size listener is set, so the listener's onSeekComplete and
        // onVideoSizeChanged never come from here, unlike the library.
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
        mediaPlayer.setLooping(loop);
        cacheManager = getCacheManager(0);
        if (cache && cacheManager != null) {
            cacheManager.setCacheAvailableListener(this);
            cacheManager.doCacheLogic(context, mediaPlayer, url, mapHeadData, cachePath);
        } else {
            mediaPlayer.setDataSource(url);
        }
        mediaPlayer.prepareAsync();
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) {
            playerManager.release();
            playerManager = null;
        }
        if (cacheManager != null) {
            cacheManager.release();
        }
        bufferPoint = 0;
    }

    /**
     * Empty in this stub, while the library cancels its buffering timeout here.
     */
    protected void cancelTimeOutBuffer() {
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutBuffer();
                if (listener() != null) {
                    listener().onPrepared();
                }
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutBuffer();
                if (listener() != null) {
                    listener().onAutoCompletion();
                }
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    if (percent > bufferPoint) {
                        listener().onBufferingUpdate(percent);
                    } else {
                        listener().onBufferingUpdate(bufferPoint);
                    }
                }
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, final int what, final int extra) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                cancelTimeOutBuffer();
                if (listener() != null) {
                    listener().onError(what, extra);
                }
            }
        });
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, final int what, final int extra) {
        mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener() != null) {
                    listener().onInfo(what, extra);
                }
            }
        });
        return false;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        bufferPoint = percentsAvailable;
    }

    @Override
    public void setDisplay(Surface surface) {
        if (playerManager != null) {
            playerManager.getMediaPlayer().setSurface(surface);
        }
    }

    @Override
    public void start() {
        if (playerManager != null) {
            playerManager.getMediaPlayer().start();
        }
    }

    @Override
    public void pause() {
        if (playerManager != null) {
            playerManager.getMediaPlayer().pause();
        }
    }

    @Override
    public void seekTo(long time) {
        if (playerManager != null) {
            playerManager.getMediaPlayer().seekTo(time);
        }
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getMediaPlayer().getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getMediaPlayer().getDuration();
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.getMediaPlayer().isPlaying();
    }

    @Override
    public int getCurrentVideoWidth() {
        return playerManager == null ? 0 : playerManager.getMediaPlayer().getVideoWidth();
    }

    @Override
    public int getCurrentVideoHeight() {
        return playerManager == null ? 0 : playerManager.getMediaPlayer().getVideoHeight();
    }

    @Override
    public int getBufferedPercentage() {
        return bufferPoint;
    }

    @Override
    public int getLastState() {
        return lastState;
    }

    @Override
    public void setLastState(int lastState) {
        this.lastState = lastState;
    }

    @Override
    public boolean cachePreview(Context context, File cacheDir, String url) {
        ICacheManager manager = cacheManager != null ? cacheManager : getCacheManager(0);
        return manager != null && manager.cachePreview(context, cacheDir, url);
    }
}
