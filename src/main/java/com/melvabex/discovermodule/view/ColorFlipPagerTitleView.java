/*
 * Pager tab title that grows its text to 20sp bold when its tab is selected and returns it to 16sp
 * at normal weight when deselected, on top of the color behavior it inherits from
 * ColorTransitionPagerTitleView.
 */
package com.melvabex.discovermodule.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 带有颜色渐变效果的指示器标题
 */

public class ColorFlipPagerTitleView extends ColorTransitionPagerTitleView {
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);//放大字体
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
