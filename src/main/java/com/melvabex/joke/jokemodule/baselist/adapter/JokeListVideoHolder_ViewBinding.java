/*
 * Extends the shared item binding with the video player. The base lookups run first, then the
 * player is bound by its id. unbind nulls the player and then calls the base unbind, which clears
 * the shared fields.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.JokeVideoPlayer;

/**
 * 视频的段子item
 */
public class JokeListVideoHolder_ViewBinding extends JokeListBaseHolder_ViewBinding {
    private JokeListVideoHolder target;

    @UiThread
    public JokeListVideoHolder_ViewBinding(JokeListVideoHolder target, View source) {
        super(target, source);
        this.target = target;

        target.jokeVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'jokeVideoPlayer'", JokeVideoPlayer.class);
    }

    @Override
    public void unbind() {
        JokeListVideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.jokeVideoPlayer = null;
        super.unbind();
    }
}
