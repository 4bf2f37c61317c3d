/*
 * Connects the dialog's allow and cancel views to its click methods through debounced listeners,
 * and undoes both connections in unbind.
 */
package com.melvabex.joke.streamapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NotifyDialog_ViewBinding implements Unbinder {
  private NotifyDialog target;

  private View tvAllowView;
  private View tvCancelView;

  @UiThread
  public NotifyDialog_ViewBinding(NotifyDialog target) {
    // Searches the dialog's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyDialog_ViewBinding(final NotifyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and its message names the target
    // method.
    view = Utils.findRequiredView(source, R.id.tv_allow, "method 'onViewClicked'");
    tvAllowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onIvCloseViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners are removed so that the views no longer hold the dialog.
    tvAllowView.setOnClickListener(null);
    tvAllowView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
