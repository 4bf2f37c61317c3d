/*
 * Connects the first-comment adapter's video holder to its layout: iv_video is found once in the
 * constructor and released in unbind, after which the holder no longer points at the view.
 */
package com.melvabex.joke.jokemodule.comment_detail.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.jokemodule.R;

public class FirstCommentPhotoAdapter$PhotoViewHolder4VideoMulti_ViewBinding implements Unbinder {
  private FirstCommentPhotoAdapter.PhotoViewHolder4VideoMulti target;

  @UiThread
  public FirstCommentPhotoAdapter$PhotoViewHolder4VideoMulti_ViewBinding(
      FirstCommentPhotoAdapter.PhotoViewHolder4VideoMulti target, View source) {
    this.target = target;

    target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstCommentPhotoAdapter.PhotoViewHolder4VideoMulti target = this.target;
    // A repeated unbind sees the target already nulled by the first call and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_video = null;
  }
}
