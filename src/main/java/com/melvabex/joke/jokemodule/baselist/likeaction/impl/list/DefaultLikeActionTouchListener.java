/*
 * Drives the like animation for a list item. A tap on an unliked article fires a short particle
 * burst, while a long press starts continuous emission together with a NumberParticle that counts
 * likes on the article. Releasing the finger stops emission and removes the long-press system one
 * second later. onLongClick checks that pending timer to see whether a system is still alive.
 * Subclasses supply onLikeClicked and may override the particle settings and the number particle.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction.impl.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.plattysoft.leonids.Particle;
import com.plattysoft.leonids.ParticleSystem;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeActionTouchListener;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeIconHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class DefaultLikeActionTouchListener extends LikeActionTouchListener {



    /**
     * The long-press system; it is null when no long press is running and after cleanup.
     */
    private ParticleSystem mParticleSystem;

    private ParticleSystem mOneShortParticleSystem;

    private long mLastClickTime;


    public View targetView;

    public JokeArticle mCurrentArticle;

    private Disposable mLongParticleDisposable;

    private NumberParticle numberParticle;




    public DefaultLikeActionTouchListener(JokeArticle mCurrentArticle , View targetView) {
        super(targetView.getContext());
        this.mCurrentArticle = mCurrentArticle;
        this.targetView = targetView;

    }

    @Override
    public void onSingleClick() {
        long currentTime = System.currentTimeMillis();
        // Only an unliked article gets the burst, but onLikeClicked below is called in both cases.
        if(!mCurrentArticle.isLiked()){
            mOneShortParticleSystem = initParticleSystem(targetView.getContext());
            if(mOneShortParticleSystem != null){
                // Removes any long-press system still waiting for its timer before the burst
                // starts, then sets the count to exactly 1.
                cleanUpParticleSystem();
                mCurrentArticle.likeActionNum = 0;
                mCurrentArticle.likeActionNum++;
                mOneShortParticleSystem.oneShot(targetView,LikeIconHolder.MAX_PARTICLE_ONE_SHOT_NUM);
                mLastClickTime = currentTime;
            }
        }
        onLikeClicked();
    }



    @Override
    public void onLongClick() {
        // For an unliked article the count starts over: it is reset to 0 here and raised to 1 when
        // the number particle is added below. For a liked article the count goes on from its
        // current value.
        if(!mCurrentArticle.isLiked()){
            onLikeClicked();
            mCurrentArticle.likeActionNum = 0;
        }
        // This case is a system that still exists while its cleanup timer is pending after a
        // recent release. The method returns and leaves that system to the timer.
        if(mParticleSystem != null && mLongParticleDisposable != null && !mLongParticleDisposable.isDisposed()){
            return;
        }
        if(mLongParticleDisposable != null){
            mLongParticleDisposable.dispose();
        }
        mParticleSystem = initParticleSystem(targetView.getContext());
        if(mParticleSystem != null){
            List<Particle> particleList = new ArrayList<>();
            numberParticle = createNumParticle(mCurrentArticle);
            mCurrentArticle.likeActionNum++;
            particleList.add(numberParticle);
            mParticleSystem.addParticles(particleList);
            mParticleSystem.emit(targetView, LikeIconHolder.MAX_PARTICLE_EMIT_NUM);
        }
    }

    @Override
    public void onTouchUp() {
        if (mParticleSystem != null) {
            if(numberParticle != null){
                numberParticle.setNeedAutoUpdateNum(false);
                mParticleSystem.stopEmitting();
            }
            mParticleSystem.setDrawViewInterceptTouchEvent(false);
            // The timer waits off the main thread and delivers on the main thread, where the
            // particle system is cancelled.
            mLongParticleDisposable = Observable.timer(1000L, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            cleanUpParticleSystem();
                        }
                    });


        }

    }



    private void cleanUpParticleSystem(){
        if(mParticleSystem != null){
            mParticleSystem.cancel();
            numberParticle = null;
            mParticleSystem = null;
        }
    }

    public abstract void onLikeClicked();


    /**
     * Returns null unless the context is an Activity, whose content view hosts the particles; both
     * click paths then skip the effect. Particles leave at 240 to 330 degrees and accelerate
     * toward 90 degrees.
     */
    protected ParticleSystem initParticleSystem(Context context){
        ParticleSystem particleSystem = null;
        if(context instanceof Activity){
            particleSystem= new ParticleSystem((ViewGroup) ((Activity)context).findViewById(android.R.id.content), 100,LikeIconHolder.getInstance().getDrawableList(), 500);
            particleSystem.setScaleRange(0.7f,1.2f);
            particleSystem.setSpeedModuleAndAngleRange(0.9f, 1.4f, 240, 330);
            particleSystem.setAcceleration(0.0023f, 90);
            particleSystem.setFadeOut(300, new AccelerateInterpolator());
        }
        return particleSystem;
    }




    public NumberParticle createNumParticle(JokeArticle jokeArticle){
        return new NumberParticle(jokeArticle);
    }


}
