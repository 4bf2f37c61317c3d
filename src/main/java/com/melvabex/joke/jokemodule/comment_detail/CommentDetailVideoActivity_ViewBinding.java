/*
 * Binds the video screen's root layout and video player fields to their views, and clears both in
 * unbind. The one-argument constructor uses the window's decor view as the lookup root, so the
 * content view must already be set when it runs. A missing or mistyped view makes a lookup throw.
 * unbind throws if it is called a second time.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.CommentSingleVideoPlayer;

public class CommentDetailVideoActivity_ViewBinding implements Unbinder {
  private CommentDetailVideoActivity target;

  @UiThread
  public CommentDetailVideoActivity_ViewBinding(CommentDetailVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDetailVideoActivity_ViewBinding(CommentDetailVideoActivity target, View source) {
    this.target = target;

    target.mllRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mllRoot'", LinearLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'mVideoPlayer'", CommentSingleVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mllRoot = null;
    target.mVideoPlayer = null;
  }
}
