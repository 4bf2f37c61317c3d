/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served by any registry), the media
 * engine of the video player. It is a device and decodes nothing here:
 * preparing answers at once, playing moves the position with the clock, and the media completes
 * after DEFAULT_DURATION_MS (or the "duration" option, in ms). A source that is not a file, content
 * or http(s) address fails to prepare.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final long DEFAULT_DURATION_MS = 10000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private long mDuration = DEFAULT_DURATION_MS;
    private long mPosition;
    private long mStartedAt = -1;
    private boolean mLooping;
    private boolean mPrepared;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;

    private final Runnable mCompletion = new Runnable() {
        @Override
        public void run() {
            mPosition = mDuration;
            mStartedAt = -1;
            if (mLooping) {
                mPosition = 0;
                start();
            } else if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    public void setOption(int category, String name, long value) {
        if (category == OPT_CATEGORY_PLAYER && "duration".equals(name) && value > 0) {
            mDuration = value;
        }
    }

    public void setOption(int category, String name, String value) {
    }

    public static void native_setLogLevel(int level) {
    }

    @Override
    public void setDataSource(String path) {
        mDataSource = path;
    }

    @Override
    public void prepareAsync() {
        final boolean playable = mDataSource != null && mDataSource.matches("(?i)(file|content|https?)://.+|/.+");
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!playable) {
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                    }
                    return;
                }
                mPrepared = true;
                if (mOnBufferingUpdateListener != null) {
                    mOnBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (mOnPreparedListener != null) {
                    mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!mPrepared) {
            throw new IllegalStateException("start before prepared");
        }
        if (mStartedAt < 0) {
            mStartedAt = SystemClock.uptimeMillis() - mPosition;
            mHandler.postDelayed(mCompletion, Math.max(0, mDuration - mPosition));
        }
    }

    @Override
    public void pause() {
        if (mStartedAt >= 0) {
            mPosition = getCurrentPosition();
            mStartedAt = -1;
            mHandler.removeCallbacks(mCompletion);
        }
    }

    @Override
    public void stop() {
        pause();
    }

    @Override
    public void release() {
        pause();
        mPrepared = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void seekTo(long msec) {
        boolean playing = isPlaying();
        pause();
        mPosition = Math.max(0, Math.min(mDuration, msec));
        if (playing) {
            start();
        }
    }

    @Override
    public long getCurrentPosition() {
        return mStartedAt >= 0 ? Math.min(mDuration, SystemClock.uptimeMillis() - mStartedAt) : mPosition;
    }

    @Override
    public long getDuration() {
        return mPrepared ? mDuration : 0;
    }

    @Override
    public boolean isPlaying() {
        return mStartedAt >= 0;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    @Override
    public MediaInfo getMediaInfo() {
        return new MediaInfo();
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }
}
