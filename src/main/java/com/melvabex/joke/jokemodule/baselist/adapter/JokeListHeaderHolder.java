/*
 * Bare list holder for the header row; it binds no views and holds no data.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class JokeListHeaderHolder extends RecyclerView.ViewHolder {
    public JokeListHeaderHolder(View itemView) {
        super(itemView);
    }
}
