/*
 * A particle that draws a like counter instead of an image. On every frame it reads likeActionNum
 * from the article, splits it into digits and draws one digit bitmap per digit. While auto update
 * is on, each update call counts toward raising that number, so the counter climbs during a long
 * press until setNeedAutoUpdateNum(false) freezes it.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction.impl.list;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.Log;

import com.blankj.utilcode.util.ConvertUtils;
import com.plattysoft.leonids.Particle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeIconHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * DES:数字粒子
 * <p>
 */

public class NumberParticle extends Particle {

    protected static final int NUMBER_WIDTH = ConvertUtils.dp2px(20);
    protected static final int NUMBER_OFFY = ConvertUtils.dp2px(60);

    protected static final int UPDATE_LIMIT_NUM = 5;
    private int updateLimitNum;

    protected JokeArticle currentArticle;

    private boolean needAutoUpdateNum;


    public NumberParticle(JokeArticle jokeArticle) {
        super();
        this.currentArticle = jokeArticle;
        needAutoUpdateNum = true;
    }

    @Override
    public void configure(long timeToLive, float emiterX, float emiterY) {
        mInitialX = emiterX;
        mInitialY = emiterY;
        mCurrentX = mInitialX;
        mCurrentY = mInitialY;
    }

    @Override
    public boolean update(long miliseconds) {
        if(needAutoUpdateNum){
            // The counter rises once every six update calls: updateLimitNum goes from 0 to 5 over
            // five calls, and the sixth call raises likeActionNum and resets it.
            if(updateLimitNum >= UPDATE_LIMIT_NUM){
                currentArticle.likeActionNum++;
                updateLimitNum = 0;
            }else{
                updateLimitNum++;
            }
        }
        Log.i("NumberParticle","needAutoUpdateNum : " + needAutoUpdateNum +  "update" + "updateLimitNum :" + updateLimitNum + " -- currentNumber : " + currentArticle.likeActionNum);
        return true;
    }

    @Override
    public void draw(Canvas c) {
        //当前数字
        List<Integer> numberList = this.parseNumber(null,this.currentArticle. likeActionNum);
        for(int i=0;i<numberList.size();i++){
            Bitmap bitmap = LikeIconHolder.getInstance().getNumbersBitmap().get(numberList.get(i));
            Matrix matrix = new Matrix();
            int initOffX = ConvertUtils.dp2px(30);
            matrix.postTranslate(mCurrentX - initOffX + (NUMBER_WIDTH * i) ,mCurrentY - NUMBER_OFFY );
            c.drawBitmap(bitmap,matrix,mPaint);
        }
    }

    public void setNeedAutoUpdateNum(boolean needAutoUpdateNum) {
        this.needAutoUpdateNum = needAutoUpdateNum;
    }

    /**
     * Takes digits off the low end and inserts each one at the front, so 305 becomes [3, 0, 5].
     * Zero or a negative number gives an empty list, so nothing is drawn.
     */
    protected List<Integer> parseNumber(List<Integer> list, int number){
        if(list == null){
            list = new ArrayList<>();
        }
        if(number > 0){
            list.add(0,number % 10);
            return parseNumber(list,number/10);
        }
        return list;
    }
}
