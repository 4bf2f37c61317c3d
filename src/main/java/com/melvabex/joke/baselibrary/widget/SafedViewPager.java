/*
 * A ViewPager whose touch handling swallows IllegalArgumentException thrown by the base class,
 * printing it and carrying on.
 */
package com.melvabex.joke.baselibrary.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕获触摸时多指操作导致的 IllegalArgumentException（pointerIndex out of range）的 ViewPager
 */
public class SafedViewPager extends ViewPager {

    public SafedViewPager(Context context) {
        super(context);
    }

    public SafedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false means this event is not intercepted, so the child keeps it.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports the failed event as not handled by the pager.
            return false;
        }
    }
}
