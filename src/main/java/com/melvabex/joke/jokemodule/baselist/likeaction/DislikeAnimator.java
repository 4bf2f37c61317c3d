/*
 * Plays a three-step bounce on a dislike button through the view's ViewPropertyAnimator. Each step
 * is started from the previous step's end action, so the three 200 ms steps run one after another.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * DES:播放点踩按钮自定义动画
 * <p>
 */

public class DislikeAnimator {


    private View targetView;

    private ViewPropertyAnimator viewPropertyAnimator;

    public DislikeAnimator(View targetView) {
        this.targetView = targetView;
    }

    public void start(){
        startAnim1();
    }



    /**
     * Lifts the view 2dp and grows it to 1.1x. The moves are relative (translationYBy), so -2, +5
     * and -3 dp net to zero and the view ends where it started.
     */
    private void startAnim1(){
        targetView.animate().translationYBy(- ConvertUtils.dp2px(2f)).scaleX(1.1f).scaleY(1.1f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                startAnim2();
            }
        }).start();
    }

    private void startAnim2(){
        targetView.animate().translationYBy(ConvertUtils.dp2px(5)).scaleX(0.9f).scaleY(0.9f).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                startAnim3();
            }
        }).start();
    }


    private void startAnim3(){
        // Scale returns to exactly 1.0 here, while the last -3dp cancels the earlier net +3dp.
        targetView.animate().scaleX(1.0f).scaleY(1.0f).translationYBy(- ConvertUtils.dp2px(3f)).setDuration(200).start();
    }

}
