/*
 * Single-method callback, invoked with no arguments, for a share click.
 */
package com.melvabex.joke.jokemodule.widget.video.listener;

public interface CompleteShareClickListener {
    void onCompleteShareClick();
}
