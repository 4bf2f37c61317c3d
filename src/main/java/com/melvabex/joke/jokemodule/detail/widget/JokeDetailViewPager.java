/*
 * Watches horizontal drags on the detail pager and calls DetailPagerListener.onLastPager once per
 * gesture. It fires when the finger has moved left more than 10dp from where its first move was
 * seen. hasShow and firstX are reset on release or cancel, and every event still goes on to the
 * base pager.
 */
package com.melvabex.joke.jokemodule.detail.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.baselibrary.widget.SafedViewPager;

public class JokeDetailViewPager extends SafedViewPager {

    private float firstX;

    private boolean hasShow;

    private DetailPagerListener mDetailPageListener;


    public JokeDetailViewPager(@NonNull Context context) {
        super(context);
    }

    public JokeDetailViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                hasShow = false;
                this.firstX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // A firstX of 0 means unset, so the first move records the start point. For
                // example, where 10dp is 30px, a start of 500 fires once x drops below 470.
                if (firstX == 0) {
                    this.firstX = ev.getX();
                } else {

                    if (firstX - ev.getX() > ConvertUtils.dp2px(10) && !hasShow) {
                        if (mDetailPageListener != null) {
                            mDetailPageListener.onLastPager();
                        }
                        // Keeps the callback from firing again during the same gesture.
                        hasShow = true;
                    }
                }
                break;
            default:
                break;
        }

        return super.onTouchEvent(ev);
    }


    public void setDetailPageListener(DetailPagerListener detailPageListener) {
        this.mDetailPageListener = detailPageListener;
    }

    public interface DetailPagerListener {
        void onLastPager();
    }
}
