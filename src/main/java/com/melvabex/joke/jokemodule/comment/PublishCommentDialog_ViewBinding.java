/*
 * The ButterKnife binding for PublishCommentDialog. It looks up the dialog's views by id, assigns
 * them to the dialog's fields, and routes clicks on the photo, video and submit views to the
 * matching dialog methods. The three view fields keep the clicked views so that unbind can detach
 * their listeners. unbind nulls the dialog's fields and may run only once.
 */
package com.melvabex.joke.jokemodule.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;

public class PublishCommentDialog_ViewBinding implements Unbinder {
  private PublishCommentDialog target;

  private View view7f0c0104;

  private View view7f0c0105;

  private View view7f0c0255;

  @UiThread
  public PublishCommentDialog_ViewBinding(PublishCommentDialog target) {
    // Searches the dialog window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishCommentDialog_ViewBinding(final PublishCommentDialog target, View source) {
    this.target = target;

    // A missing id throws, and the quoted string names the field in the error message.
    target.mRcvSelectedPhoto = Utils.findRequiredViewAsType(source, R.id.rcv_selected_photo, "field 'mRcvSelectedPhoto'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_selectPic, "field 'mIvSelectPhoto' and method 'onSelectPicClick'");
    target.mIvSelectPhoto = Utils.castView(view, R.id.iv_selectPic, "field 'mIvSelectPhoto'", ImageView.class);
    view7f0c0104 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap calls the method
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectPicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_selectVideo, "field 'mIvSelectVideo' and method 'onSelectVideoClick'");
    target.mIvSelectVideo = Utils.castView(view, R.id.iv_selectVideo, "field 'mIvSelectVideo'", ImageView.class);
    view7f0c0105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectVideoClick();
      }
    });
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submitComment, "field 'mTvCommentSubmit' and method 'onPublishClick'");
    target.mTvCommentSubmit = Utils.castView(view, R.id.tv_submitComment, "field 'mTvCommentSubmit'", TextView.class);
    view7f0c0255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishCommentDialog target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRcvSelectedPhoto = null;
    target.mIvSelectPhoto = null;
    target.mIvSelectVideo = null;
    target.mEtComment = null;
    target.mTvCommentSubmit = null;

    // Listeners are removed so the views no longer call back into the dialog.
    view7f0c0104.setOnClickListener(null);
    view7f0c0104 = null;
    view7f0c0105.setOnClickListener(null);
    view7f0c0105 = null;
    view7f0c0255.setOnClickListener(null);
    view7f0c0255 = null;
  }
}
