/*
 * A vertical layout whose first child is a header that scrolls away before the paged content below
 * it. onInterceptTouchEvent takes a vertical drag while the header can still move, and
 * onTouchEvent turns the drag into scrollBy. scrollTo clamps the scroll to the header height found
 * in onMeasure. The current page's list decides whether a downward drag may bring the header back,
 * and the pager is kept from intercepting while the header moves.
 */
package com.melvabex.joke.baselibrary.widget.headerviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部加分页列表：向上滑时先把头部滑出，再交给当前页的列表；向下滑时列表到顶后再滑出头部。
 * 第一个子 View 是头部，其后是分页，分页的高度等于本 View 的高度
 */
public class HeaderViewPager extends LinearLayout {

    private final int mTouchSlop;
    private ScrollableContainer mCurrentScrollableContainer;
    private AllowInterceptViewPager mViewPager;
    private OnScrollListener mOnScrollListener;
    private int mMaxY;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public HeaderViewPager(Context context) {
        this(context, null);
    }

    public HeaderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View header = getChildAt(0);
        if (header != null) {
            // Measured with no height limit, so mMaxY is the header's full natural height.
            measureChildWithMargins(header, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            mMaxY = header.getMeasuredHeight();
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Example: for a view 1000 high with a 300 header, the children are laid out in 1300,
        // leaving 1000 under the header. The view still reports 1000, so scrolling from 0 to 300
        // swaps the header for the rest.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mMaxY, MeasureSpec.EXACTLY));
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    private boolean isScrollableViewAtTop() {
        View view = mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
        return view == null || !view.canScrollVertically(-1);
    }

    /**
     * Whether a pull down may refresh: the header fully shown and the list at its top.
     */
    public boolean canPtr() {
        return getScrollY() == 0 && isScrollableViewAtTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, not the last move, so a slow drag still passes the
                // touch slop.
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop) {
                    boolean up = dy < 0;
                    // Upward drags are taken while the header is not fully out. Downward drags are
                    // taken only while it is partly out and the list can scroll up no further.
                    if ((up && getScrollY() < mMaxY) || (!up && getScrollY() > 0 && isScrollableViewAtTop())) {
                        mDragging = true;
                        // Resetting mLastY here keeps the first scroll step from including the
                        // slop already moved.
                        mLastY = ev.getY();
                        if (mViewPager != null) {
                            // The pager doesn't turn pages while the header scrolls.
                            mViewPager.setAllowIntercept(false);
                        }
                        return true;
                    }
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
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which scrolls the header out.
                float dy = mLastY - event.getY();
                mLastY = event.getY();
                scrollBy(0, (int) dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mViewPager != null) {
                    mViewPager.setAllowIntercept(true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // scrollBy ends up here too, so every scroll stays within 0..mMaxY. Example: with mMaxY
        // 300, at 280, scrollBy 50 lands on 300; the listener is told even when the position does
        // not change.
        int clamped = Math.max(0, Math.min(mMaxY, y));
        super.scrollTo(x, clamped);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(clamped, mMaxY);
        }
    }

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        mCurrentScrollableContainer = container;
    }

    public void setViewPager(AllowInterceptViewPager viewPager) {
        mViewPager = viewPager;
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    public interface OnScrollListener {
        void onScroll(int currentY, int maxY);
    }
}
