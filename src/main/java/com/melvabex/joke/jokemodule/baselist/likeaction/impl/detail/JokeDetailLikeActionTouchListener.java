/*
 * Detail-page version of the like touch listener. It consumes every touch event, fans its
 * particles over a wider angle and uses a number particle drawn nearer the touch point. The
 * article can be swapped with updateJokeArticle while the listener stays attached.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction.impl.detail;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import com.plattysoft.leonids.ParticleSystem;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeIconHolder;
import com.melvabex.joke.jokemodule.baselist.likeaction.impl.list.DefaultLikeActionTouchListener;
import com.melvabex.joke.jokemodule.baselist.likeaction.impl.list.NumberParticle;

/**
 * DES:详情点赞自定义动画
 * <p>
 */

public abstract class JokeDetailLikeActionTouchListener extends DefaultLikeActionTouchListener {


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true keeps Android from also calling the view's own onTouchEvent.
        super.onTouch(v, event);
        //这里不需要向其他View继续分发事件了
        return true;
    }




    public JokeDetailLikeActionTouchListener(JokeArticle mCurrentArticle,View targetView) {
        super(mCurrentArticle,targetView);


    }



    @Override
    protected ParticleSystem initParticleSystem(Context context) {
        ParticleSystem particleSystem = null;
        if(context instanceof Activity){
            particleSystem= new ParticleSystem((ViewGroup) ((Activity)context).findViewById(android.R.id.content), 100,LikeIconHolder.getInstance().getDrawableList(), 500);
            particleSystem.setScaleRange(0.7f,1.2f);
            // The only difference from the list settings is that the angle range starts at 200
            // instead of 240 degrees, which widens the fan on one side.
            particleSystem.setSpeedModuleAndAngleRange(0.9f, 1.4f, 200, 330);
            particleSystem.setAcceleration(0.0023f, 90);
            particleSystem.setFadeOut(300, new AccelerateInterpolator());
        }
        return particleSystem;
    }



    public void updateJokeArticle(JokeArticle jokeArticle){
        // Later likes and counts go to the new article, but a NumberParticle that already exists
        // keeps the article it was built with.
        this.mCurrentArticle = jokeArticle;
    }


    @Override
    public NumberParticle createNumParticle(JokeArticle jokeArticle) {
        return new JokeDetailNumberParticle(jokeArticle);
    }
}
