/*
 * Connects CommentDetailFragment's view fields to the views of its layout, and disconnects them in
 * unbind. The constructor looks up each id in the given source view, checks the view's type and
 * stores it on the fragment. A missing id or a wrong type makes the lookup throw an error that
 * names the field. Only the publish-comment text view gets a click listener, which calls the
 * fragment's onEditCommentClick. unbind clears every field and that listener, and it may run only
 * once per binding.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.widget.video.CommentVideoPlayer;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind so the fragment's fields can be nulled. Null afterwards marks the binding as
   * cleared.
   */
  private CommentDetailFragment target;

  /**
   * Kept apart from the fragment's field because unbind still needs this view to remove its click
   * listener after that field has been set to null.
   */
  private View tvPublishCommentView;

  @UiThread
  public CommentDetailFragment_ViewBinding(final CommentDetailFragment target, View source) {
    this.target = target;

    // Several field names differ from their layout ids, for example headerView comes from
    // sdv_comment_Avatar and scrollView from sv_commentdetail. Renaming either side means updating
    // the matching lookup and its null assignment in unbind.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.sdv_comment_Avatar, "field 'headerView'", HeaderView.class);
    target.tvCommenterNickname = Utils.findRequiredViewAsType(source, R.id.tv_commenterNickname, "field 'tvCommenterNickname'", TextView.class);
    target.rv_comment_detail_photo = Utils.findRequiredViewAsType(source, R.id.rv_comment_photo, "field 'rv_comment_detail_photo'", ImageGridView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", CommentVideoPlayer.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rv_replyComment = Utils.findRequiredViewAsType(source, R.id.rv_replyComment, "field 'rv_replyComment'", RecyclerView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tv_replyCount = Utils.findRequiredViewAsType(source, R.id.tv_replyCount, "field 'tv_replyCount'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_commentdetail, "field 'scrollView'", NestedScrollView.class);
    target.mLlEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_emptyComment, "field 'mLlEmptyComment'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.fl_root = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'fl_root'", FrameLayout.class);
    View view;
    // Fetched untyped first so the one view can be both cast into mTvPublishComment and given the
    // click listener. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_publishcomment, "field 'mTvPublishComment' and method 'onEditCommentClick'");
    target.mTvPublishComment = Utils.castView(view, R.id.tv_publishcomment, "field 'mTvPublishComment'", TextView.class);
    tvPublishCommentView = view;
    // The debouncing listener ignores taps that arrive while an earlier click is still being
    // handled, so a quick burst of taps leads to one onEditCommentClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditCommentClick();
      }
    });
    target.mllRoot = Utils.findRequiredViewAsType(source, R.id.ll_rot, "field 'mllRoot'", LinearLayout.class);
    target.mLlCommentAuthorDigg = Utils.findRequiredViewAsType(source, R.id.ll_comment_author_digg, "field 'mLlCommentAuthorDigg'", LinearLayout.class);
    target.mTvCommentAuthorDigg = Utils.findRequiredViewAsType(source, R.id.tv_comment_author_digg, "field 'mTvCommentAuthorDigg'", TextView.class);
    target.mIvCommentAuthorDigg = Utils.findRequiredViewAsType(source, R.id.iv_comment_author_digg, "field 'mIvCommentAuthorDigg'", ImageView.class);
    target.mRlCommentLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlCommentLoading'", RelativeLayout.class);
    target.mIvCommentProgress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'mIvCommentProgress'", ImageView.class);
    // Every id bound here, including the original-content views and the share icon, must exist in
    // the fragment's layout, or the constructor throws before any field after it is set.
    target.mRlLookOriginal = Utils.findRequiredViewAsType(source, R.id.Rl_look_original, "field 'mRlLookOriginal'", RelativeLayout.class);
    target.mTvOriginalContent = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'mTvOriginalContent'", TextView.class);
    target.mSvOriginal = Utils.findRequiredViewAsType(source, R.id.sv_original, "field 'mSvOriginal'", MyLoadImageView.class);
    target.mFlRightOriginal = Utils.findRequiredViewAsType(source, R.id.fl_right_original, "field 'mFlRightOriginal'", FrameLayout.class);
    target.mIvVideoOriginal = Utils.findRequiredViewAsType(source, R.id.iv_video_original, "field 'mIvVideoOriginal'", ImageView.class);
    target.iv_commentdetailauthorTag = Utils.findRequiredViewAsType(source, R.id.iv_commentdetailauthorTag, "field 'iv_commentdetailauthorTag'", ImageView.class);
    target.mIvShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'mIvShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailFragment target = this.target;
    // After the first unbind the target is null, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here. A field added to the constructor needs a
    // matching line, or the fragment keeps holding that view.
    target.headerView = null;
    target.tvCommenterNickname = null;
    target.rv_comment_detail_photo = null;
    target.videoPlayer = null;
    target.tvContent = null;
    target.rv_replyComment = null;
    target.rlTitle = null;
    target.tv_replyCount = null;
    target.iv_close = null;
    target.scrollView = null;
    target.mLlEmptyComment = null;
    target.refreshLayout = null;
    target.fl_root = null;
    target.mTvPublishComment = null;
    target.mllRoot = null;
    target.mLlCommentAuthorDigg = null;
    target.mTvCommentAuthorDigg = null;
    target.mIvCommentAuthorDigg = null;
    target.mRlCommentLoading = null;
    target.mIvCommentProgress = null;
    target.mRlLookOriginal = null;
    target.mTvOriginalContent = null;
    target.mSvOriginal = null;
    target.mFlRightOriginal = null;
    target.mIvVideoOriginal = null;
    target.iv_commentdetailauthorTag = null;
    target.mIvShare = null;

    // Removing the listener drops its reference to the fragment before the stored view reference
    // is cleared.
    tvPublishCommentView.setOnClickListener(null);
    tvPublishCommentView = null;
  }
}
