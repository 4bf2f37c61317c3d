/*
 * Binds PostVideoFragment's annotated fields and click handlers to its views. The constructor
 * looks up the player and the grid and hooks the edit and back views to onEditVideo and onBack.
 * unbind undoes all of this and can run only once.
 */
package com.melvabex.joke.postedmodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.postedmodule.R;

public class PostVideoFragment_ViewBinding implements Unbinder {
  private PostVideoFragment target;

  private View tvEditView;

  private View ivBackView;

  @UiThread
  public PostVideoFragment_ViewBinding(final PostVideoFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has the wrong type, naming the field in the message.
    target.lvp_post = Utils.findRequiredViewAsType(source, R.id.lp_post, "field 'lvp_post'", FileVideoPlayer.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onEditVideo'");
    tvEditView = view;
    // The debouncing listener ignores a click that comes right after one it has just handled, so a
    // quick double tap runs onEditVideo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostVideoFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvp_post = null;
    target.recyclerView = null;

    // Removing the listeners and references keeps these views from holding on to the fragment
    // after unbind.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
