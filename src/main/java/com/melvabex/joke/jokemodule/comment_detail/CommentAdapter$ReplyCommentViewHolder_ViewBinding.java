/*
 * Connects each view field of a CommentAdapter.ReplyCommentViewHolder to its child view in an
 * inflated reply-comment row, and later disconnects them. The constructor looks up each view by
 * resource ID through ButterKnife's Utils.findRequiredViewAsType. That call fails with an
 * exception naming the field if the ID is missing or the view has the wrong type, so the layout
 * must contain every listed view. unbind() then sets every one of those fields to null, and it may
 * be called only once per binding.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;

public class CommentAdapter$ReplyCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled in; set to null by unbind() so that a second unbind can be detected.
   */
  private CommentAdapter.ReplyCommentViewHolder target;

  @UiThread
  public CommentAdapter$ReplyCommentViewHolder_ViewBinding(CommentAdapter.ReplyCommentViewHolder target,
      View source) {
    // Kept so that unbind() can clear the same holder's fields later.
    this.target = target;

    // The string argument is only used in the exception message when the view is missing or has an
    // unexpected class.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.sdv_commenterAvatar, "field 'headerView'", HeaderView.class);
    target.tvReplyNickname = Utils.findRequiredViewAsType(source, R.id.tv_replyNickname, "field 'tvReplyNickname'", TextView.class);
    target.ivDigg = Utils.findRequiredViewAsType(source, R.id.iv_digg, "field 'ivDigg'", ImageView.class);
    target.tvDigg = Utils.findRequiredViewAsType(source, R.id.tv_digg, "field 'tvDigg'", TextView.class);
    target.llDigg = Utils.findRequiredViewAsType(source, R.id.ll_digg, "field 'llDigg'", LinearLayout.class);
    target.tvReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_reply_content, "field 'tvReplyContent'", TextView.class);
    target.llReplyerInfo = Utils.findRequiredViewAsType(source, R.id.ll_replyerInfo, "field 'llReplyerInfo'", LinearLayout.class);
    target.rvCommentPhoto = Utils.findRequiredViewAsType(source, R.id.rv_comment_photo, "field 'rvCommentPhoto'", ImageGridView.class);
    target.rv_replied_comment_photo = Utils.findRequiredViewAsType(source, R.id.rv_replied_comment_photo, "field 'rv_replied_comment_photo'", ImageGridView.class);
    target.ll_replied = Utils.findRequiredViewAsType(source, R.id.ll_replied, "field 'll_replied'", LinearLayout.class);
    target.tv_replied_content = Utils.findRequiredViewAsType(source, R.id.tv_replied_content, "field 'tv_replied_content'", TextView.class);
    target.tv_lookup_reply_comment = Utils.findRequiredViewAsType(source, R.id.tv_lookup_reply_comment, "field 'tv_lookup_reply_comment'", TextView.class);
    target.tv_comment_tag = Utils.findRequiredViewAsType(source, R.id.tv_comment_tag, "field 'tv_comment_tag'", TextView.class);
    target.ll_replied_comment = Utils.findRequiredViewAsType(source, R.id.ll_replied_comment, "field 'll_replied_comment'", LinearLayout.class);
    target.tv_canDelete = Utils.findRequiredViewAsType(source, R.id.tv_canDelete, "field 'tv_canDelete'", TextView.class);
    target.iv_secondaryCommentAuthorTag = Utils.findRequiredViewAsType(source, R.id.iv_secondaryCommentAuthorTag, "field 'iv_secondaryCommentAuthorTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared before the view fields are nulled, so any later
    // call sees null and throws instead of clearing the fields twice.
    CommentAdapter.ReplyCommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be garbage-collected even while the holder
    // object is still reachable.
    target.headerView = null;
    target.tvReplyNickname = null;
    target.ivDigg = null;
    target.tvDigg = null;
    target.llDigg = null;
    target.tvReplyContent = null;
    target.llReplyerInfo = null;
    target.rvCommentPhoto = null;
    target.rv_replied_comment_photo = null;
    target.ll_replied = null;
    target.tv_replied_content = null;
    target.tv_lookup_reply_comment = null;
    target.tv_comment_tag = null;
    target.ll_replied_comment = null;
    target.tv_canDelete = null;
    target.iv_secondaryCommentAuthorTag = null;
  }
}
