/*
 * Looks up twelve views of one comment row in the source view and stores them in MyCommentHolder's
 * fields. Unbind nulls the same twelve fields, so the holder keeps no views after release.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.baselibrary.widget.ExpandableTextView;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;

/**
 * Binds a MyCommentHolder's views to its layout, and unbind clears them again.
 */
public class MyCommentHolder_ViewBinding implements Unbinder {
  private MyCommentHolder target;

  /**
   * Every lookup throws if its id is missing or the view has the wrong type, so each row layout
   * must contain all twelve ids.
   */
  @UiThread
  public MyCommentHolder_ViewBinding(MyCommentHolder target, View source) {
    this.target = target;

    // The divider is kept as a plain View, with no type check, unlike the other fields.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    // The field name and the id differ here: tvPublishedContent comes from ltl_publishedText and
    // must be an ExpandableTextView.
    target.tvPublishedContent = Utils.findRequiredViewAsType(source, R.id.ltl_publishedText, "field 'tvPublishedContent'", ExpandableTextView.class);
    target.imageGridView = Utils.findRequiredViewAsType(source, R.id.imageGridView, "field 'imageGridView'", ImageGridView.class);
    target.rlPicture = Utils.findRequiredViewAsType(source, R.id.rl_picture, "field 'rlPicture'", RelativeLayout.class);
    // linearLayout is the view with id ll_my_comment.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_comment, "field 'linearLayout'", LinearLayout.class);
    target.tvJokeContent = Utils.findRequiredViewAsType(source, R.id.tv_joke_content, "field 'tvJokeContent'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", SimpleDraweeView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    // Only the field is bound here; no click handler is attached by this class.
    target.ivDeleteMyComment = Utils.findRequiredViewAsType(source, R.id.iv_deleteMyComment, "field 'ivDeleteMyComment'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentHolder target = this.target;
    // Unbind can run only once; the target is cleared before the fields, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.sdvAvatar = null;
    target.tvNickname = null;
    target.tvPublishedContent = null;
    target.imageGridView = null;
    target.rlPicture = null;
    target.linearLayout = null;
    target.tvJokeContent = null;
    target.ivContent = null;
    target.ivCover = null;
    target.ivVideo = null;
    target.ivDeleteMyComment = null;
  }
}
