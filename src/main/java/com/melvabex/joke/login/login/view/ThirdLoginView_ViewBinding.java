/*
 * Binds ThirdLoginView's icon and label to the views with ids iv and tv, and unbind nulls both.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.login.R;

public class ThirdLoginView_ViewBinding implements Unbinder {
  private ThirdLoginView target;

  @UiThread
  public ThirdLoginView_ViewBinding(final ThirdLoginView target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdLoginView target = this.target;
    // Target is cleared before the fields, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.textView = null;
  }
}
