/*
 * Holds the generated ButterKnife binding for one comment row. The constructor looks up each view
 * of the row by its resource id and stores it in the matching field of a
 * DetailCommentAdapter.CommentViewHolder. unbind() later nulls those same fields so the holder
 * stops referring to the row's views. The holder's constructor triggers the binding through
 * ButterKnife.bind, so the fields are filled before the adapter binds any data.
 */
package com.melvabex.joke.jokemodule.detail.comment;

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

/**
 * Links one holder to its row views. After unbind the link is gone, and the binding cannot be used
 * again.
 */
public class DetailCommentAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is null once unbind has run, and unbind uses that null
   * to detect a second call.
   */
  private DetailCommentAdapter.CommentViewHolder target;

  @UiThread
  public DetailCommentAdapter$CommentViewHolder_ViewBinding(
      DetailCommentAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row or the view has another
    // type. The quoted field name appears in that error, so a layout change surfaces at bind time
    // rather than as a later NullPointerException.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.sdv_commenterAvatar, "field 'headerView'", HeaderView.class);
    target.tvReplyNickname = Utils.findRequiredViewAsType(source, R.id.tv_replyNickname, "field 'tvReplyNickname'", TextView.class);
    target.ivDigg = Utils.findRequiredViewAsType(source, R.id.iv_digg, "field 'ivDigg'", ImageView.class);
    target.tvDigg = Utils.findRequiredViewAsType(source, R.id.tv_digg, "field 'tvDigg'", TextView.class);
    target.llDigg = Utils.findRequiredViewAsType(source, R.id.ll_digg, "field 'llDigg'", LinearLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.llReplyerInfo = Utils.findRequiredViewAsType(source, R.id.ll_commenter_Info, "field 'llReplyerInfo'", LinearLayout.class);
    target.tv_replied_content = Utils.findRequiredViewAsType(source, R.id.tv_replied_content, "field 'tv_replied_content'", TextView.class);
    target.mImageGridView = Utils.findRequiredViewAsType(source, R.id.igv_comment_photo, "field 'mImageGridView'", ImageGridView.class);
    target.tv_lookup_comment = Utils.findRequiredViewAsType(source, R.id.tv_lookup_comment, "field 'tv_lookup_comment'", TextView.class);
    target.iv_comment_godComment = Utils.findRequiredViewAsType(source, R.id.iv_comment_godComment, "field 'iv_comment_godComment'", ImageView.class);
    target.ll_detail_replied = Utils.findRequiredViewAsType(source, R.id.ll_detail_replied, "field 'll_detail_replied'", LinearLayout.class);
    target.rv_first_replied_comment_photo = Utils.findRequiredViewAsType(source, R.id.rv_first_replied_comment_photo, "field 'rv_first_replied_comment_photo'", ImageGridView.class);
    target.tv_canDelete = Utils.findRequiredViewAsType(source, R.id.tv_canDelete, "field 'tv_canDelete'", TextView.class);
    target.iv_authorTag = Utils.findRequiredViewAsType(source, R.id.iv_authorTag, "field 'iv_authorTag'", ImageView.class);
    target.iv_godAndauthortag = Utils.findRequiredViewAsType(source, R.id.iv_godAndauthortag, "field 'iv_godAndauthortag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before the views are released. A
    // second unbind() call therefore fails at the null check instead of running again.
    DetailCommentAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here. A field added to the constructor needs a
    // matching line in this list.
    target.headerView = null;
    target.tvReplyNickname = null;
    target.ivDigg = null;
    target.tvDigg = null;
    target.llDigg = null;
    target.tv_content = null;
    target.llReplyerInfo = null;
    target.tv_replied_content = null;
    target.mImageGridView = null;
    target.tv_lookup_comment = null;
    target.iv_comment_godComment = null;
    target.ll_detail_replied = null;
    target.rv_first_replied_comment_photo = null;
    target.tv_canDelete = null;
    target.iv_authorTag = null;
    target.iv_godAndauthortag = null;
  }
}
