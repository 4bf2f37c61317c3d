/*
 * Lets a vertical drag, and the fling that follows it, resize a video player between its normal
 * height and its tallest vertical height. onInterceptTouchEvent claims a gesture once the finger
 * moves more than 10 pixels vertically from its down point. onTouchEvent then turns each move's y
 * change into a height change, and on release an OverScroller fling keeps feeding y changes
 * through computeScroll. Every change goes through changeVideoSize, which clamps the height,
 * applies it via the VideoResizeHelper and reports the real change to the listener. setVideoPlayer
 * and setResizeVideoHelper must both be called first; until then both touch handlers return false.
 */
package com.melvabex.joke.jokemodule.detail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import com.blankj.utilcode.util.LogUtils;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeCalculator;
import com.melvabex.joke.jokemodule.widget.video.resize.VideoResizeHelper;

public class FloatVideoContainer extends LinearLayout {

    /**
     * Marks that no pointer is being tracked.
     */
    private static final int INVALID_POINTER = -1;

    private JokeVideoPlayer mVideoPlayer;

    private VideoResizeHelper mVideoResizeHelper;

    /**
     * 有效滑动距离
     */
    private int mTouchSlop;
    /**
     * 最小滑动速度
     */
    private int mMinimumVelocity;
    /**
     * 最大滑动速度
     */
    private int mMaximumVelocity;

    private VelocityTracker mVelocityTracker;
    private OverScroller mOverScroller;

    /**
     * Where the gesture started; the interception threshold is measured from it.
     */
    private Point mLastDownPoint;
    /**
     * Position of the previous move; each move's height change is measured from it.
     */
    private Point mLastTouchEvent;

    /**
     * Last OverScroller y already turned into a height change, so each computeScroll frame applies
     * only the new part.
     */
    private int mLastScrollY;

    /**
     * Pointer whose y velocity is read on release.
     */
    private int mActivePointerId = INVALID_POINTER;

    private FloatVideoSizeChangeListener mFloatVideoChangeListener;

    public FloatVideoContainer(Context context) {
        super(context);
        init(context);
    }

    public FloatVideoContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FloatVideoContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mVideoPlayer = (JokeVideoPlayer) findViewById(R.id.video_player);
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        // mMaximumVelocity caps the speed computed on release.
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
        mOverScroller = new OverScroller(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mVideoPlayer == null || mVideoResizeHelper == null) {
            return false;
        }

        boolean isIntercept = false;
        // A copy for the VelocityTracker, recycled before returning so the original event stays
        // untouched.
        MotionEvent vtev = MotionEvent.obtain(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownPoint = new Point((int) ev.getX(), (int) ev.getY());
                mLastTouchEvent = new Point((int) ev.getX(), (int) ev.getY());
                // Clears the previous gesture's samples so its speed does not carry into the next
                // fling.
                initOrResetVelocityTracker();
                mActivePointerId = ev.getPointerId(0);
                mVelocityTracker.addMovement(vtev);
                // A new touch stops any running fling so the finger takes over.
                abortScrollAnimation();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                mActivePointerId = INVALID_POINTER;
                mLastDownPoint = null;
                mLastTouchEvent = null;
                break;
            case MotionEvent.ACTION_MOVE:
                // Relies on ACTION_DOWN having set mLastDownPoint. The threshold is a fixed 10
                // pixels from the down point, not from the previous move.
                if (Math.abs(ev.getY() - (float) mLastDownPoint.y) > 10) {
                    isIntercept = true;
                }
                break;
        }

        vtev.recycle();
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVideoPlayer == null || mVideoResizeHelper == null) {
            return false;
        }
        MotionEvent vtev = MotionEvent.obtain(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownPoint = new Point((int) event.getX(), (int) event.getY());
                mLastTouchEvent = new Point((int) event.getX(), (int) event.getY());
                // 多点触摸默认获取第0个点
                mActivePointerId = event.getPointerId(0);
                abortScrollAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                int pointerIndex = (int) event.getY();
                int y = pointerIndex;
                // Moving down gives a positive change and grows the video; for example, a last y
                // of 300 and a current y of 320 grow it by 20 pixels.
                int change = (int) (y - mLastTouchEvent.y);
                changeVideoSize(change);
                // Saved after resizing so the next move is measured from here.
                mLastTouchEvent = new Point((int) event.getX(), (int) event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                }
                mVelocityTracker.addMovement(vtev);
                // Units of 1000 give pixels per second, capped at mMaximumVelocity.
                mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                // Negated, so a downward release, which grows the video, flings toward negative y;
                // computeScroll reverses the sign again.
                final float yVelocity = -mVelocityTracker.getYVelocity(mActivePointerId);
                computeFling(yVelocity);
                mLastDownPoint = null;
                mLastTouchEvent = null;
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_CANCEL:
                mLastDownPoint = null;
                mLastTouchEvent = null;
                mActivePointerId = INVALID_POINTER;
                break;
        }

        if (mVelocityTracker != null) {
            mVelocityTracker.addMovement(vtev);
        }
        vtev.recycle();

        return super.onTouchEvent(event);
    }

    private void changeVideoSize(int change) {
        // Example: a height of 600 with a change of -50 and a minimum of 560 gives 550, which is
        // clamped to 560, and the listener gets -40.
        int beforeVideoHeight = mVideoPlayer.getHeight();
        int afterVideoHeight = beforeVideoHeight + change;

        int mediaWidth = mVideoPlayer.mJokeMedia.getMediaWidth();
        int mediaHeight = mVideoPlayer.mJokeMedia.getMediaHeight();
        int minHeight = VideoResizeCalculator.getNormalVideoHeight(mediaWidth, mediaHeight);
        int maxVerticalHeight = VideoResizeCalculator.getVerticalVideoMaxHeight((Activity) mVideoPlayer.getContext(), mediaWidth, mediaHeight);


        // Hitting either bound stops any fling, since later frames could not change the height
        // further in that direction.
        if (afterVideoHeight <= minHeight) {
            afterVideoHeight = minHeight;
            abortScrollAnimation();
        } else if (afterVideoHeight >= maxVerticalHeight) {
            afterVideoHeight = maxVerticalHeight;
            abortScrollAnimation();
        }

        mVideoResizeHelper.changeViewSize(afterVideoHeight, mediaWidth, mediaHeight);

        if (mFloatVideoChangeListener != null) {
            // Reports the clamped change, which is zero when the height was already at a bound.
            mFloatVideoChangeListener.onFloatVideoChange(afterVideoHeight - beforeVideoHeight);
        }
    }

    private void computeFling(float yVelocity) {
        LogUtils.i("computeFling yVelocity:" + yVelocity);
        // Starts at 0 with no bounds, so the fling runs until friction ends it or changeVideoSize
        // aborts it at a height limit.
        mOverScroller.fling(0, 0,
                0, (int) yVelocity,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                Integer.MIN_VALUE, Integer.MAX_VALUE,
                0, 0);
        // Reset so the first frame measures from the fling's start.
        mLastScrollY = 0;
        // Schedules computeScroll for the next animation frame.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void abortScrollAnimation() {
        if (!mOverScroller.isFinished()) {
            mOverScroller.abortAnimation();
        }
    }

    @Override
    public void computeScroll() {
        if (mOverScroller.computeScrollOffset()) {
            int currY = mOverScroller.getCurrY();
            LogUtils.i("computeScroll currY:" + currY);
            // Example: after a downward release, y runs 0, -15, -40, giving changes of 15 and 25,
            // so the video keeps growing.
            int change = mLastScrollY - currY;
            changeVideoSize(change);
            // Requests another frame until the OverScroller reports it has finished.
            ViewCompat.postInvalidateOnAnimation(this);
            mLastScrollY = currY;
        }
    }

    private void initOrResetVelocityTracker() {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        } else {
            mVelocityTracker.clear();
        }
    }

    public void setVideoPlayer(JokeVideoPlayer videoPlayer) {
        this.mVideoPlayer = videoPlayer;
    }

    public void setResizeVideoHelper(VideoResizeHelper videoResizeHelper) {
        this.mVideoResizeHelper = videoResizeHelper;
    }

    /**
     * Receives the height change actually applied after clamping, in pixels.
     */
    public interface FloatVideoSizeChangeListener {
        void onFloatVideoChange(int change);
    }

    public void setFloatVideoChangeListener(FloatVideoSizeChangeListener floatVideoChangeListener) {
        this.mFloatVideoChangeListener = floatVideoChangeListener;
    }

}
