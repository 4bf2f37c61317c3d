/*
 * Connects NewVersionDialog to its layout. The constructor finds tv_desc and the two buttons in
 * the source view, fails fast with a named error if any is missing, and routes clicks through
 * debouncing listeners to the dialog's handler methods. unbind undoes every one of these links.
 */
package com.melvabex.joke.mymodule;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewVersionDialog_ViewBinding implements Unbinder {
  private NewVersionDialog target;

  private View view2131493296;

  private View view2131493334;

  @UiThread
  public NewVersionDialog_ViewBinding(NewVersionDialog target) {
    // With no source given, views are looked up in the dialog window's decor view, so the dialog's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewVersionDialog_ViewBinding(final NewVersionDialog target, View source) {
    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
    view2131493296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCancelClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "method 'onTvUpdateClicked'");
    view2131493334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUpdateClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewVersionDialog target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;

    view2131493296.setOnClickListener(null);
    view2131493296 = null;
    view2131493334.setOnClickListener(null);
    view2131493334 = null;
  }
}
