/*
 * Binds the eight view fields of the publish-progress listener to views inside a given root, and
 * clears them on unbind. The constructor looks up each view by ID with findRequiredViewAsType,
 * which fails at once if a view is absent or has another type. After unbind the binding holds no
 * target, so a second unbind throws.
 */
package com.melvabex.joke.jokemodule.homelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.jokemodule.R;

public class HomeListFragment$OnArticlePublishListener_ViewBinding implements Unbinder {
  private HomeListFragment.OnArticlePublishListener target;

  @UiThread
  public HomeListFragment$OnArticlePublishListener_ViewBinding(HomeListFragment.OnArticlePublishListener target,
      View source) {
    // The target is kept only so that unbind can reach the same fields later and null them.
    this.target = target;

    target.ivThumb = Utils.findRequiredViewAsType(source, R.id.iv_video_thumb, "field 'ivThumb'", MyLoadImageView.class);
    target.ivPlayBtn = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivPlayBtn'", ImageView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.joke_textview, "field 'tvProgress'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.joke_progressbar, "field 'progressBar'", ProgressBar.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.rlVideoThumb = Utils.findRequiredViewAsType(source, R.id.rl_video_thumb, "field 'rlVideoThumb'", RelativeLayout.class);
    target.tvPostText = Utils.findRequiredViewAsType(source, R.id.tv_post_text, "field 'tvPostText'", TextView.class);
    target.jokeRelativeLayout = Utils.findRequiredViewAsType(source, R.id.joke_relativelayout, "field 'jokeRelativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeListFragment.OnArticlePublishListener target = this.target;
    // A cleared target marks this binding as spent, so a second unbind throws here instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the listener's references to the inflated views once they are no
    // longer used.
    target.ivThumb = null;
    target.ivPlayBtn = null;
    target.tvProgress = null;
    target.progressBar = null;
    target.ivCancel = null;
    target.rlVideoThumb = null;
    target.tvPostText = null;
    target.jokeRelativeLayout = null;
  }
}
