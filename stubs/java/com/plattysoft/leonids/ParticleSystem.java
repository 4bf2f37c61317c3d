/*
 * Stand-in for Leonids (com.plattysoft.leonids, not served by any registry), a particle renderer:
 * sends particles out of a view and draws them over the parent until they live out or the system
 * is cancelled.
 */
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ParticleSystem {
    private final ViewGroup mParentView;
    private final int mMaxParticles;
    private final List<BitmapDrawable> mDrawables;
    private final long mTimeToLive;
    private final List<Particle> mActive = new ArrayList<>();
    private final List<Particle> mFixed = new ArrayList<>();
    private final List<Long> mStartTimes = new ArrayList<>();
    private final Random mRandom = new Random();
    private DrawView mDrawView;
    private ValueAnimator mAnimator;
    private float mMinScale = 1f;
    private float mMaxScale = 1f;
    private float mMinSpeed;
    private float mMaxSpeed;
    private int mMinAngle;
    private int mMaxAngle;
    private float mAcceleration;
    private int mAccelerationAngle;
    private boolean mDrawViewInterceptTouchEvent = true;
    private boolean mEmitting;
    private int mParticlesPerSecond;
    private long mElapsed;
    private float mEmitterX;
    private float mEmitterY;

    public ParticleSystem(ViewGroup parentView, int maxParticles, List<BitmapDrawable> drawables, long timeToLive) {
        mParentView = parentView;
        mMaxParticles = maxParticles;
        mDrawables = drawables;
        mTimeToLive = timeToLive;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        mMinScale = minScale;
        mMaxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        mMinSpeed = speedMin;
        mMaxSpeed = speedMax;
        mMinAngle = minAngle;
        mMaxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        mAcceleration = acceleration;
        mAccelerationAngle = angle;
        return this;
    }

    /**
     * The stub ignores both arguments and changes nothing, unlike Leonids, which adds an alpha
     * modifier that fades each particle out over its last milliseconds of life.
     */
    public ParticleSystem setFadeOut(long milisecondsBeforeEnd, Interpolator interpolator) {
        return this;
    }

    public void setDrawViewInterceptTouchEvent(boolean intercept) {
        mDrawViewInterceptTouchEvent = intercept;
    }

    /**
     * Particles that stay for the whole life of the system, such as the like count.
     */
    public void addParticles(List<Particle> particles) {
        mFixed.addAll(particles);
    }

    public void oneShot(View emitter, int numParticles) {
        start(emitter);
        for (int i = 0; i < numParticles; i++) {
            spawn(0);
        }
    }

    public void emit(View emitter, int particlesPerSecond) {
        start(emitter);
        mEmitting = true;
        mParticlesPerSecond = particlesPerSecond;
    }

    public void stopEmitting() {
        mEmitting = false;
    }

    public void cancel() {
        mEmitting = false;
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mDrawView != null) {
            mParentView.removeView(mDrawView);
            mDrawView = null;
        }
        mActive.clear();
        mStartTimes.clear();
    }

    private void start(View emitter) {
        int[] location = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(location);
        mParentView.getLocationInWindow(parentLocation);
        mEmitterX = location[0] - parentLocation[0] + emitter.getWidth() / 2f;
        mEmitterY = location[1] - parentLocation[1] + emitter.getHeight() / 2f;
        for (Particle particle : mFixed) {
            particle.configure(mTimeToLive, mEmitterX, mEmitterY);
        }
        if (mDrawView == null) {
            mDrawView = new DrawView(mParentView.getContext());
            mParentView.addView(mDrawView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (mAnimator == null) {
            mElapsed = 0;
            mAnimator = ValueAnimator.ofInt(0, 1000);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private long mLastPlayTime;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    long playTime = animation.getCurrentPlayTime();
                    tick(Math.max(0, playTime - mLastPlayTime));
                    mLastPlayTime = playTime;
                }
            });
            mAnimator.start();
        }
    }

    private void spawn(long startTime) {
        if (mActive.size() >= mMaxParticles || mDrawables == null || mDrawables.isEmpty()) {
            return;
        }
        Particle particle = new Particle(mDrawables.get(mRandom.nextInt(mDrawables.size())));
        double angle = Math.toRadians(mMinAngle + mRandom.nextInt(Math.max(1, mMaxAngle - mMinAngle)));
        float speed = mMinSpeed + mRandom.nextFloat() * (mMaxSpeed - mMinSpeed);
        double accelerationAngle = Math.toRadians(mAccelerationAngle);
        particle.setMotion((float) (speed * Math.cos(angle)), (float) (speed * Math.sin(angle)),
                (float) (mAcceleration * Math.cos(accelerationAngle)), (float) (mAcceleration * Math.sin(accelerationAngle)),
                mMinScale + mRandom.nextFloat() * (mMaxScale - mMinScale));
        particle.configure(mTimeToLive, mEmitterX, mEmitterY);
        mActive.add(particle);
        mStartTimes.add(startTime);
    }

    private void tick(long delta) {
        mElapsed += delta;
        if (mEmitting) {
            // Each tick spawns at least one particle. At 10 per second and a 16 ms frame, 10 * 16
            // / 1000 is 0, so one still spawns, about 60 a second. Leonids instead keeps the
            // requested rate over time.
            long count = mParticlesPerSecond * delta / 1000;
            for (int i = 0; i < Math.max(1, count); i++) {
                spawn(mElapsed);
            }
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            if (!mActive.get(i).update(mElapsed - mStartTimes.get(i))) {
                mActive.remove(i);
                mStartTimes.remove(i);
            }
        }
        for (Particle particle : mFixed) {
            particle.update(mElapsed);
        }
        // A burst ends when its last particle has lived out, and its layer stops taking touches.
        if (!mEmitting && mActive.isEmpty() && mFixed.isEmpty()) {
            cancel();
            return;
        }
        if (mDrawView != null) {
            mDrawView.invalidate();
        }
    }

    private class DrawView extends View {
        DrawView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (Particle particle : mActive) {
                particle.draw(canvas);
            }
            for (Particle particle : mFixed) {
                particle.draw(canvas);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return mDrawViewInterceptTouchEvent;
        }
    }
}
