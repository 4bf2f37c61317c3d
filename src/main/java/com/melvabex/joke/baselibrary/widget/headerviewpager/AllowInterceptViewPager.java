/*
 * A ViewPager whose touch interception can be switched off at runtime. While it is off, the pager
 * never takes over a gesture, so child views get the full touch stream.
 */
package com.melvabex.joke.baselibrary.widget.headerviewpager;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.melvabex.joke.baselibrary.widget.SafedViewPager;

/**
 * 允许控制能否拦截触摸事件
 */
public class AllowInterceptViewPager extends SafedViewPager {

    /**
     * Starts true, so the pager intercepts as usual until told otherwise.
     */
    private boolean allowIntercept = true;

    public AllowInterceptViewPager(@NonNull Context context) {
        this(context, null);
    }

    public AllowInterceptViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (allowIntercept) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    /**
     * Takes effect on the next intercept check, so it can be switched in the middle of a gesture.
     */
    public void setAllowIntercept(boolean allowIntercept) {
        this.allowIntercept = allowIntercept;
    }
}
