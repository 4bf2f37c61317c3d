/*
 * ViewPager for browsing large images that inherits all behaviour from SafedViewPager and only
 * exposes its code-created and layout-inflated constructors.
 */
package com.melvabex.joke.browsephoto.weiget;

import android.content.Context;
import android.util.AttributeSet;

import com.melvabex.joke.baselibrary.widget.SafedViewPager;

/**
 * 大图浏览的 ViewPager
 */
public class SensitiveViewPager extends SafedViewPager {

    public SensitiveViewPager(Context context) {
        super(context);
    }

    public SensitiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
