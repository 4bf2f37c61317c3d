/*
 * A list-item player that ignores the start button while JokeDetailActivity reports it is
 * starting, and otherwise behaves as JokeVideoPlayer.
 */
package com.melvabex.joke.jokemodule.widget.video;

import android.content.Context;
import android.util.AttributeSet;

import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;

public class JokeListVideoPlayer extends JokeVideoPlayer {
    public JokeListVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public JokeListVideoPlayer(Context context) {
        super(context);
    }

    public JokeListVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void startButtonLogic() {
        // While that flag is set the tap is dropped entirely, with no state or UI change.
        if(!JokeDetailActivity.isStarting()) {
            super.startButtonLogic();
        }
    }

}
