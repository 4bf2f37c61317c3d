/*
 * Binds UserAgreementView's checkbox and agreement text, and unbind nulls both fields.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.login.R;

public class UserAgreementView_ViewBinding implements Unbinder {
  private UserAgreementView target;

  @UiThread
  public UserAgreementView_ViewBinding(final UserAgreementView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not the named class.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementView target = this.target;
    // Unbind is single use; a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.tvAgreement = null;
  }
}
