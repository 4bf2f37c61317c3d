/*
 * Stand-in for SmartRefreshLayout 1.x's BezierCircleHeader (com.scwang.smartrefresh.header, not
 * served by any registry): a header that draws a ball while refreshing.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class BezierCircleHeader extends View implements RefreshHeader {

    protected boolean mShowBoll;
    protected boolean mShowOuter;
    protected float mFinishRatio;
    protected Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BezierCircleHeader(Context context) {
        this(context, null);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezierCircleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFrontPaint.setColor(0xffffffff);
        setMinimumHeight(DensityUtil.dp2px(100));
        setBackgroundColor(0xff2196f3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowBoll || mShowOuter) {
            // This stub draws only a plain circle, unlike the library header, which draws a bezier
            // wave and a bouncing ball.
            float radius = DensityUtil.dp2px(10) * (1 - mFinishRatio);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mFrontPaint);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (newState == RefreshState.Refreshing) {
            mShowBoll = true;
            mShowOuter = true;
            mFinishRatio = 0;
            invalidate();
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        mShowBoll = false;
        mShowOuter = false;
        invalidate();
        return 0;
    }
}
