/*
 * Stand-in for Leonids (com.plattysoft.leonids, not served by any registry), a particle renderer:
 * one particle: where it starts and is, and how it moves and draws.
 */
package com.plattysoft.leonids;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

public class Particle {
    protected float mInitialX;
    protected float mInitialY;
    protected float mCurrentX;
    protected float mCurrentY;
    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BitmapDrawable mDrawable;
    private long mTimeToLive;
    private float mSpeedX;
    private float mSpeedY;
    private float mAccelerationX;
    private float mAccelerationY;
    private float mScale = 1f;

    protected Particle() {
    }

    Particle(BitmapDrawable drawable) {
        mDrawable = drawable;
    }

    void setMotion(float speedX, float speedY, float accelerationX, float accelerationY, float scale) {
        mSpeedX = speedX;
        mSpeedY = speedY;
        mAccelerationX = accelerationX;
        mAccelerationY = accelerationY;
        mScale = scale;
    }

    public void configure(long timeToLive, float emiterX, float emiterY) {
        mTimeToLive = timeToLive;
        mInitialX = mCurrentX = emiterX;
        mInitialY = mCurrentY = emiterY;
    }

    /**
     * Moves the particle to where it is after this many milliseconds; false once it has lived out.
     */
    public boolean update(long miliseconds) {
        mCurrentX = mInitialX + mSpeedX * miliseconds + mAccelerationX * miliseconds * miliseconds;
        mCurrentY = mInitialY + mSpeedY * miliseconds + mAccelerationY * miliseconds * miliseconds;
        if (mTimeToLive > 0) {
            mPaint.setAlpha((int) (255 * Math.max(0, 1 - (float) miliseconds / mTimeToLive)));
        }
        return miliseconds < mTimeToLive;
    }

    public void draw(Canvas c) {
        if (mDrawable == null || mDrawable.getBitmap() == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(mScale, mScale);
        matrix.postTranslate(mCurrentX, mCurrentY);
        c.drawBitmap(mDrawable.getBitmap(), matrix, mPaint);
    }
}
