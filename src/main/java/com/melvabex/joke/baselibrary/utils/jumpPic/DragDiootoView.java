/*
 * Full-screen container for one image in the browser. The image goes into an inner FrameLayout, so
 * dragging moves and scales only that layer while this view's black background fades behind it.
 * onInterceptTouchEvent takes over a mostly vertical one-finger move, and onTouchEvent then
 * follows the finger. On release the view either closes through the finish listener or snaps back.
 * Callers hear of each step through optional listeners, any of which may stay null.
 */
package com.melvabex.joke.baselibrary.utils.jumpPic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvabex.joke.browsephoto.weiget.MyLargeImageView;

/**
 * 大图浏览的容器：展示图片，竖直拖动时图片跟随手指，拖得足够远松手即关闭，否则回到原位
 */
public class DragDiootoView extends FrameLayout {

    private final FrameLayout mContentParent;
    /**
     * The smallest movement, in pixels, that the platform treats as a scroll rather than a tap.
     */
    private final int mTouchSlop;
    private boolean mIsPhoto = true;
    private boolean mErrorImage;
    /**
     * Set by onInterceptTouchEvent once a drag is recognised and read by onTouchEvent; cleared on
     * each down and on release.
     */
    private boolean mDragging;
    /**
     * Raw screen coordinates of the last down, the base for both the drag test and the
     * translation.
     */
    private float mDownX;
    private float mDownY;

    private int mOriginLeft;
    private int mOriginTop;
    private int mOriginWidth;
    private int mOriginHeight;
    private int mRealWidth;
    private int mRealHeight;

    private OnShowFinishListener mOnShowFinishListener;
    private OnDragListener mOnDragListener;
    private OnFinishListener mOnFinishListener;
    private OnReleaseListener mOnReleaseListener;
    private OnDragCompleteLinstenter mOnDragCompleteLinstenter;

    public DragDiootoView(Context context) {
        this(context, null);
    }

    public DragDiootoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mContentParent = new FrameLayout(context);
        // All content lives in this one child, so translation and scale apply to every image view
        // in it together.
        addView(mContentParent, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A wide image fills the width; a tall one fills the whole view.
     */
    public void addContentChildView(MyLargeImageView view, boolean isWide) {
        // Centre gravity keeps a wide image, which is only as tall as its content, in the middle
        // of the screen.
        LayoutParams params = isWide
                ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER)
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mContentParent.addView(view, params);
    }

    public View getContentView() {
        // Returns only the first child; null until addContentChildView has run.
        return mContentParent.getChildAt(0);
    }

    public ViewGroup getContentParentView() {
        return mContentParent;
    }

    public void setPhoto(boolean isPhoto) {
        mIsPhoto = isPhoto;
    }

    public void setErrorImag(boolean errorImage) {
        mErrorImage = errorImage;
    }

    /**
     * Where the image was before the browse page opened, and its size on screen.
     */
    public void putData(int left, int top, int originWidth, int originHeight) {
        putData(left, top, originWidth, originHeight, originWidth, originHeight);
    }

    public void putData(int left, int top, int originWidth, int originHeight, int realWidth, int realHeight) {
        mOriginLeft = left;
        mOriginTop = top;
        mOriginWidth = originWidth;
        mOriginHeight = originHeight;
        mRealWidth = realWidth;
        mRealHeight = realHeight;
    }

    /**
     * Shows the image at full size, then tells the show listener.
     */
    public void show(final boolean showImmediately, final boolean isCache) {
        // Clears any leftover drag offset, scale and dimming before the page is shown.
        resetContent();
        // Posted to the view's message queue, so the listener runs after the current UI work and
        // gets both flags unchanged.
        post(new Runnable() {
            @Override
            public void run() {
                if (mOnShowFinishListener != null) {
                    mOnShowFinishListener.showFinish(DragDiootoView.this, showImmediately, isCache);
                }
            }
        });
    }

    public void notifySize(int width, int height, boolean showImmediately, boolean isCache) {
        mRealWidth = width;
        mRealHeight = height;
        // The new size takes effect only at the next layout pass.
        requestLayout();
    }

    public void notifySizeConfig() {
        requestLayout();
    }

    /**
     * Closes the browse page.
     */
    public void backToMin() {
        // Closing is left to the listener; without one, a release past the threshold does nothing
        // and the content stays where the finger left it.
        if (mOnFinishListener != null) {
            mOnFinishListener.callFinish();
        }
    }

    private void resetContent() {
        mContentParent.setTranslationX(0);
        mContentParent.setTranslationY(0);
        mContentParent.setScaleX(1f);
        mContentParent.setScaleY(1f);
        setBackgroundColor(0xff000000);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getRawX();
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                float dx = ev.getRawX() - mDownX;
                // A drag needs one finger and a vertical distance above the slop and more than
                // twice the horizontal: with slop 24, dy 30 and dx 10 qualify, but dx 20 does not,
                // and that move stays with the child.
                if (ev.getPointerCount() == 1 && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx) * 2) {
                    mDragging = true;
                    // Returning true sends the rest of the gesture to onTouchEvent and cancels it
                    // for the child.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture, so later events keep arriving here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragging) {
                    float moveX = event.getRawX() - mDownX;
                    float moveY = event.getRawY() - mDownY;
                    // Shrinks by the fraction of the view's height dragged, never below half: with
                    // height 2000, moveY 500 gives 0.75, and 1000 or more gives 0.5. Math.max(1,
                    // height) avoids dividing by zero before layout.
                    float scale = Math.max(0.5f, 1 - Math.abs(moveY) / Math.max(1, getHeight()));
                    mContentParent.setTranslationX(moveX);
                    mContentParent.setTranslationY(moveY);
                    mContentParent.setScaleX(scale);
                    mContentParent.setScaleY(scale);
                    // Alpha comes from the same scale over black RGB: a scale of 0.75 gives alpha
                    // 191.
                    setBackgroundColor(((int) (255 * scale) << 24));
                    if (mOnDragListener != null) {
                        mOnDragListener.onDrag(this, moveX, moveY);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            // Cancel is handled as a release, so an interrupted drag also closes or snaps back.
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // The threshold is a sixth of the view height in either direction: a 2000 px
                    // view needs a drag of more than about 333 px.
                    boolean toMin = Math.abs(event.getRawY() - mDownY) > getHeight() / 6f;
                    if (mOnReleaseListener != null) {
                        mOnReleaseListener.onRelease(!toMin, toMin);
                    }
                    if (toMin) {
                        backToMin();
                    } else {
                        resetContent();
                        if (mOnDragCompleteLinstenter != null) {
                            mOnDragCompleteLinstenter.onDragComplete();
                        }
                    }
                }
                return true;
            default:
                // Other actions, such as a second finger going down, get the default handling.
                return super.onTouchEvent(event);
        }
    }

    public void setOnShowFinishListener(OnShowFinishListener listener) {
        mOnShowFinishListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        mOnDragListener = listener;
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mOnFinishListener = listener;
    }

    public void setOnReleaseListener(OnReleaseListener listener) {
        mOnReleaseListener = listener;
    }

    public void setDragCompleteLinstenter(OnDragCompleteLinstenter listener) {
        mOnDragCompleteLinstenter = listener;
    }

    public interface OnShowFinishListener {
        void showFinish(DragDiootoView dragDiootoView, boolean showImmediately, boolean isCache);
    }

    public interface OnDragListener {
        void onDrag(DragDiootoView view, float moveX, float moveY);
    }

    public interface OnFinishListener {
        void callFinish();
    }

    public interface OnReleaseListener {
        void onRelease(boolean isToMax, boolean isToMin);
    }

    public interface OnDragCompleteLinstenter {
        void onDragComplete();
    }
}
