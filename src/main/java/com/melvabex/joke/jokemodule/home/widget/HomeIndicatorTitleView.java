/*
 * Pager tab title that grows to bold 20sp when its tab is selected and returns to normal 16sp when
 * deselected.
 */
package com.melvabex.joke.jokemodule.home.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeIndicatorTitleView extends ColorTransitionPagerTitleView {

    public HomeIndicatorTitleView(Context context) {
        super(context);
    }


    @Override
    public void onSelected(int index, int totalCount) {
        // Neither override calls super, so these two callbacks only change size and weight.
        setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
