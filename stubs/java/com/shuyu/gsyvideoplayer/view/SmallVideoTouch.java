/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any registry):
 * drags the small window about the screen.
 */
package com.shuyu.gsyvideoplayer.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SmallVideoTouch implements View.OnTouchListener {
    private final View mView;
    private final int mMarginLeft;
    private final int mMarginTop;
    private float mDownX;
    private float mDownY;
    private int mStartLeft;
    private int mStartTop;

    public SmallVideoTouch(View view, int marginLeft, int marginTop) {
        mView = view;
        mMarginLeft = marginLeft;
        mMarginTop = marginTop;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!(mView.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return false;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mView.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mStartLeft = lp.leftMargin;
                mStartTop = lp.topMargin;
                break;
            case MotionEvent.ACTION_MOVE:
                lp.leftMargin = Math.max(0, Math.min(mMarginLeft, mStartLeft + (int) (event.getRawX() - mDownX)));
                lp.topMargin = Math.max(0, Math.min(mMarginTop, mStartTop + (int) (event.getRawY() - mDownY)));
                mView.setLayoutParams(lp);
                break;
            default:
                break;
        }
        return false;
    }
}
