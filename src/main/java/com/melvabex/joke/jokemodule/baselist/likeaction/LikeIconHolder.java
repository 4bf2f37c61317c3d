/*
 * Loads and holds the images for the like effect: ten picture drawables that fly out as particles
 * and ten digit bitmaps that draw the like counter. Resources come from the application context
 * given by Utils.getApp(), so no Activity is needed. The particle drawables are built once and
 * cached. The digit bitmaps are reloaded into a fresh list on every getNumbersBitmap call. One
 * static instance, created when the class loads, is shared through getInstance.
 */
package com.melvabex.joke.jokemodule.baselist.likeaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.blankj.utilcode.util.Utils;
import com.melvabex.joke.jokemodule.R;

import java.util.ArrayList;
import java.util.List;

/**
 * DES: 点赞时候效果的动态图片
 * <p>
 */

public class LikeIconHolder {

    /**
     * Number of particles passed to oneShot on a single tap.
     */
    public static final int MAX_PARTICLE_ONE_SHOT_NUM = 10;
    /**
     * Number passed to emit while a long press keeps emitting particles.
     */
    public static final int MAX_PARTICLE_EMIT_NUM = 50;


    private List<BitmapDrawable> drawableList;
    private List<Bitmap> mNumberBitmap;
    /**
     * Created eagerly when the class is initialized, which already loads the particle drawables
     * through init.
     */
    private static LikeIconHolder mHolder = new LikeIconHolder();


    public LikeIconHolder() {
        init();
    }


    public static LikeIconHolder getInstance(){
        if(mHolder == null){
            mHolder = new LikeIconHolder();
        }
        return mHolder;
    }


    /**
     * Fills the list so that the bitmap at index n shows digit n, which draw relies on when it
     * looks a digit up by value. Each cast assumes the resource is a bitmap and throws
     * ClassCastException if it is not.
     */
    private void initNumbers(Context context){
        mNumberBitmap = new ArrayList<>();
        Bitmap bitmap0 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_0)).getBitmap();
        mNumberBitmap.add(bitmap0);
        Bitmap bitmap1 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_1)).getBitmap();
        mNumberBitmap.add(bitmap1);
        Bitmap bitmap2 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_2)).getBitmap();
        mNumberBitmap.add(bitmap2);
        Bitmap bitmap3 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_3)).getBitmap();
        mNumberBitmap.add(bitmap3);
        Bitmap bitmap4 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_4)).getBitmap();
        mNumberBitmap.add(bitmap4);
        Bitmap bitmap5 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_5)).getBitmap();
        mNumberBitmap.add(bitmap5);
        Bitmap bitmap6 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_6)).getBitmap();
        mNumberBitmap.add(bitmap6);
        Bitmap bitmap7 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_7)).getBitmap();
        mNumberBitmap.add(bitmap7);
        Bitmap bitmap8 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_8)).getBitmap();
        mNumberBitmap.add(bitmap8);
        Bitmap bitmap9 = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_9)).getBitmap();
        mNumberBitmap.add(bitmap9);
    }


    private void init(){
        // The null check means resources are read only on the first call; later calls from
        // getDrawableList just return the cached list.
        if(drawableList == null){
            drawableList = new ArrayList<>();
            Context context = Utils.getApp();
            BitmapDrawable drawable1 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_beer);
            drawableList.add(drawable1);
            BitmapDrawable drawable2 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_cry);
            drawableList.add(drawable2);
            BitmapDrawable drawable3 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_egg);
            drawableList.add(drawable3);
            BitmapDrawable drawable4 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_green);
            drawableList.add(drawable4);
            BitmapDrawable drawable5 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_light);
            drawableList.add(drawable5);
            BitmapDrawable drawable6 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_nice);
            drawableList.add(drawable6);
            BitmapDrawable drawable7 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_panda);
            drawableList.add(drawable7);
            BitmapDrawable drawable8 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_present);
            drawableList.add(drawable8);
            BitmapDrawable drawable9 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_rock);
            drawableList.add(drawable9);
            BitmapDrawable drawable10 = (BitmapDrawable)context.getResources().getDrawable(R.drawable.agree_dynamic_icon_shit);
            drawableList.add(drawable10);
        }
    }


    /**
     * Returns the cached list itself, so a change made by a caller is seen by every later user.
     */
    public List<BitmapDrawable> getDrawableList(){
        init();
        return drawableList;
    }


    /**
     * Each call replaces mNumberBitmap with a newly filled list, so a caller that kept an earlier
     * list still holds the old one.
     */
    public List<Bitmap> getNumbersBitmap(){
        initNumbers(Utils.getApp());
        return mNumberBitmap;
    }

}
