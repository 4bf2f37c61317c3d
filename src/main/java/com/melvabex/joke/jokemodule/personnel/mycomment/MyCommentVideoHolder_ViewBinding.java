/*
 * Binds the inherited row views through the parent binding and then the video player, and clears
 * them in reverse on unbind.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.MyCommentVideoPlayer;

public class MyCommentVideoHolder_ViewBinding extends MyCommentHolder_ViewBinding {
  private MyCommentVideoHolder target;

  @UiThread
  public MyCommentVideoHolder_ViewBinding(MyCommentVideoHolder target, View source) {
    super(target, source);
    this.target = target;

    // Throws when the layout lacks video_player or it is not a MyCommentVideoPlayer, so the holder
    // never sees a null player.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", MyCommentVideoPlayer.class);
  }

  @Override
  public void unbind() {
    MyCommentVideoHolder target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;

    super.unbind();
  }
}
