/*
 * A ColorDrawable that takes one of four fixed colors at random when it is constructed.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.graphics.drawable.ColorDrawable;

import java.util.Random;

public class RandomColorDrawable extends ColorDrawable {

    public static final int[] COLOR_LIST = {0xFFF1D4D9, 0xFFD5DAD3, 0xFFC9C0B9, 0xFFDCCCB3};

    public RandomColorDrawable() {
        // nextInt(4) yields 0 to 3, matching the four COLOR_LIST entries.
        int index = new Random().nextInt(4);
        setColor(COLOR_LIST[index]);
    }
}
