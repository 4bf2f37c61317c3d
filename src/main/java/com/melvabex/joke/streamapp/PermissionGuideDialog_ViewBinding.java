/*
 * Binds a PermissionGuideDialog's allow text and close icon from its view tree and sends their
 * clicks to the dialog's handlers. unbind undoes all of this. The views are kept so that unbind
 * can detach their listeners. Because target is cleared first, only the first unbind succeeds.
 */
package com.melvabex.joke.streamapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PermissionGuideDialog_ViewBinding implements Unbinder {
  private PermissionGuideDialog target;

  private View tvAllowView;

  private View ivCloseView;

  @UiThread
  public PermissionGuideDialog_ViewBinding(PermissionGuideDialog target) {
    // With no root given, views are looked up under the dialog window's decor view, so the
    // dialog's content has to be in place by then.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionGuideDialog_ViewBinding(final PermissionGuideDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout without
    // tv_allow fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tv_allow, "field 'tvAllow' and method 'onViewClicked'");
    target.tvAllow = Utils.castView(view, R.id.tv_allow, "field 'tvAllow'", TextView.class);
    tvAllowView = view;
    // The debouncing listener drops a click that follows a handled one too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onIvCloseViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PermissionGuideDialog target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllow = null;

    tvAllowView.setOnClickListener(null);
    tvAllowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
