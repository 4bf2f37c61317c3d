/*
 * Number particle for the detail page. It draws the article's current like count the same way
 * NumberParticle does, but starts the digits 15dp left of the particle instead of 30dp.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction.impl.detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.blankj.utilcode.util.ConvertUtils;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.likeaction.LikeIconHolder;
import com.melvabex.joke.jokemodule.baselist.likeaction.impl.list.NumberParticle;

import java.util.List;

/**
 * DES:详情页面的num particle
 * <p>
 */

public class JokeDetailNumberParticle extends NumberParticle {
    public JokeDetailNumberParticle(JokeArticle jokeArticle) {
        super(jokeArticle);
    }

    @Override
    public void draw(Canvas c) {
        //当前数字
        List<Integer> numberList = this.parseNumber(null,this.currentArticle. likeActionNum);
        for(int i=0;i<numberList.size();i++){
            Bitmap bitmap = LikeIconHolder.getInstance().getNumbersBitmap().get(numberList.get(i));
            Matrix matrix = new Matrix();
            int initOffX = ConvertUtils.dp2px(15);
            // For a count of 12, the digit 1 goes at x - 15dp and the digit 2 at x + 5dp, both
            // 60dp above the particle's y.
            matrix.postTranslate(mCurrentX - initOffX + (NUMBER_WIDTH * i) ,mCurrentY - NUMBER_OFFY );
            c.drawBitmap(bitmap,matrix,mPaint);
        }
    }
}
