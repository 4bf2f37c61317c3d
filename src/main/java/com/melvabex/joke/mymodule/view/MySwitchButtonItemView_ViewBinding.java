package com.melvabex.joke.mymodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.mymodule.R;

public class MySwitchButtonItemView_ViewBinding implements Unbinder {
  private MySwitchButtonItemView target;

  @UiThread
  public MySwitchButtonItemView_ViewBinding(final MySwitchButtonItemView target, View source) {
    this.target = target;

    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switchButton, "field 'switchButton'", SwitchButton.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySwitchButtonItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switchButton = null;
    target.textView = null;
  }
}
