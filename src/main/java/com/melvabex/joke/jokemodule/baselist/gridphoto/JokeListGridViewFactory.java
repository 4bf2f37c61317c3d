/*
 * Supplies the base layout factory with a JokeListGridViewAdapter, so grids built through it use
 * the joke-list single-image sizing.
 */
package com.melvabex.joke.jokemodule.baselist.gridphoto;

import android.content.Context;

import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewLayoutFactory;

public class JokeListGridViewFactory extends GridViewLayoutFactory {
    /**
     * 创建列表使用的 GridViewAdapter
     */
    @Override
    public GridViewAdapter createGridViewAdapter(Context context) {
        return new JokeListGridViewAdapter(context);
    }
}
