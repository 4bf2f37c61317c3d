/*
 * Returns one of four fixed ARGB colors at random, the same palette as RandomColorDrawable.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import java.util.Random;

public class RandomColorUtils {

    public static final int[] COLOR_LIST = {0xFFF1D4D9, 0xFFD5DAD3, 0xFFC9C0B9, 0xFFDCCCB3};

    public RandomColorUtils() {
    }

    public static int getRandomColorUtils() {
        // The bound of 4 must match COLOR_LIST's length.
        int index = new Random().nextInt(4);
        return COLOR_LIST[index];
    }

}
