/*
 * Pull-down refresh header built on the library's Bezier circle header that replaces only the
 * finish step, hiding the ball and outer ring and animating a finish ratio.
 */
package com.melvabex.joke.baselibrary.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.scwang.smartrefresh.header.BezierCircleHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 贝塞尔圆形下拉刷新.
 */
public class MyBezierCircleHeader extends BezierCircleHeader {
    public MyBezierCircleHeader(Context context) {
        super(context);
    }

    public MyBezierCircleHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyBezierCircleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Both flags are cleared before the animation starts, so the first redraw already sees
        // them off.
        mShowBoll=false;
        mShowOuter=false;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                View thisView = MyBezierCircleHeader.this;
                // Each frame stores the accelerated 0-to-1 value in mFinishRatio and invalidates
                // the view, so the header redraws with the new ratio.
                mFinishRatio = (float) animation.getAnimatedValue();
                thisView.invalidate();
            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(200);
        valueAnimator.start();
        // Returns the same 200 as the animation duration, handing it back to the refresh layout as
        // the finish delay in milliseconds.
        return 200;
    }
}
