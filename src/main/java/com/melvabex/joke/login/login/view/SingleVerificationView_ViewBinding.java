/*
 * Binds SingleVerificationView's input box and its underline view, and unbind nulls both.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.login.R;

public class SingleVerificationView_ViewBinding implements Unbinder {
  private SingleVerificationView target;

  @UiThread
  public SingleVerificationView_ViewBinding(final SingleVerificationView target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.et_single_verification, "field 'editText'", EditText.class);
    // The line under the box is looked up as a TextView, so the line id must be a TextView in the
    // layout.
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line, "field 'lineView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleVerificationView target = this.target;
    // Clearing target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.lineView = null;
  }
}
