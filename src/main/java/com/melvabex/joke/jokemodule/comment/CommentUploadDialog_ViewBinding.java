package com.melvabex.joke.jokemodule.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melvabex.joke.jokemodule.R;

public class CommentUploadDialog_ViewBinding implements Unbinder {
  private CommentUploadDialog target;

  private View viewIvCancel;

  @UiThread
  public CommentUploadDialog_ViewBinding(final CommentUploadDialog target, View source) {
    this.target = target;

    View view;
    target.pBarUpload = Utils.findRequiredViewAsType(source, R.id.pBar_upload, "field 'pBarUpload'", ProgressBar.class);
    target.tvUploadTitle = Utils.findRequiredViewAsType(source, R.id.tv_uploadTitle, "field 'tvUploadTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivCancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
    viewIvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentUploadDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pBarUpload = null;
    target.tvUploadTitle = null;
    target.ivCancel = null;
    target.rlProgress = null;

    viewIvCancel.setOnClickListener(null);
    viewIvCancel = null;
  }
}
