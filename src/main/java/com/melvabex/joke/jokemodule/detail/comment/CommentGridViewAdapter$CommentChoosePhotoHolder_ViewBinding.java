/*
 * Binds a CommentChoosePhotoHolder's delete icon from its item view when constructed and clears it
 * on unbind. Unbind works once: it nulls the target, so a second call throws
 * IllegalStateException.
 */
package com.melvabex.joke.jokemodule.detail.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;

public class CommentGridViewAdapter$CommentChoosePhotoHolder_ViewBinding implements Unbinder {
  private CommentGridViewAdapter.CommentChoosePhotoHolder target;

  @UiThread
  public CommentGridViewAdapter$CommentChoosePhotoHolder_ViewBinding(
      CommentGridViewAdapter.CommentChoosePhotoHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the source view has no iv_delete ImageView, so the
    // holder's item layout must contain one.
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentGridViewAdapter.CommentChoosePhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvDelete = null;
  }
}
