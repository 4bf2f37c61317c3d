/*
 * Tab title view that keeps a constant 16sp size and switches only between bold when selected and
 * normal weight when not, on top of the parent's color transition.
 */
package com.melvabex.joke.login.topicattention;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 选中时文字加粗的ColorTransitionPagerTitleView
 */
public class ColorFlipPagerTitleView extends ColorTransitionPagerTitleView {

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Both states set the same size, so only the weight changes; super is not called here.
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16f);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

}
