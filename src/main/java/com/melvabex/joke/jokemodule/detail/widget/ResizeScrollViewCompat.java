/*
 * Fans each scroll change of this NestedScrollView out to any number of listeners and defers the
 * base scroll computation by one message. Each constructor registers the view as its own sole
 * scroll listener. Listeners added with addOnScrollChangeListener are called in insertion order,
 * and null entries are skipped.
 */
package com.melvabex.joke.jokemodule.detail.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ResizeScrollViewCompat extends NestedScrollView implements NestedScrollView.OnScrollChangeListener {

    private List<OnScrollChangeListener> onScrollChangeListeners = new ArrayList<>();

    public ResizeScrollViewCompat(Context context) {
        super(context);
        super.setOnScrollChangeListener(this);
    }

    public ResizeScrollViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollChangeListener(this);
    }

    public ResizeScrollViewCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnScrollChangeListener(this);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (onScrollChangeListeners == null) {
            return;
        }
        for (OnScrollChangeListener onScrollChangeListener : onScrollChangeListeners) {
            if (onScrollChangeListener != null) {
                onScrollChangeListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
            }
        }
    }

    /**
     * Duplicates are kept and called once per entry. Calling setOnScrollChangeListener instead
     * would replace this view as the listener and stop the fan-out.
     */
    public void addOnScrollChangeListener(OnScrollChangeListener onScrollChangeListener) {
        onScrollChangeListeners.add(onScrollChangeListener);
    }

    /**
     * 将滚动计算推迟到下一次消息循环执行
     */
    @Override
    public void computeScroll() {

        // Each call posts one runnable, so the real computation runs after the current draw pass
        // finishes rather than within it.
        post(new Runnable() {
            @Override
            public void run() {
                ResizeScrollViewCompat.super.computeScroll();
            }
        });
    }
}
