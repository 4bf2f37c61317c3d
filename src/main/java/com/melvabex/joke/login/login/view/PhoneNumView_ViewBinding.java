/*
 * Binds PhoneNumView's phone input and clear button and sends clicks on the button to
 * onViewClicked. Unbind nulls both fields and detaches the listener.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melvabex.joke.login.R;

public class PhoneNumView_ViewBinding implements Unbinder {
  private PhoneNumView target;

  /**
   * The clear button is kept here so unbind can still reach it after the target's fields are
   * nulled.
   */
  private View viewIvClearPhone;

  @UiThread
  public PhoneNumView_ViewBinding(final PhoneNumView target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // The description names both the field and the method, so a missing iv_clear_phone fails with
    // a message covering each.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    viewIvClearPhone = view;
    // The debouncing listener drops a tap that arrives right after another, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneNumView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.ivClearPhone = null;

    // Detaching the listener stops the button from keeping a reference to the unbound view.
    viewIvClearPhone.setOnClickListener(null);
    viewIvClearPhone = null;
  }
}
