/*
 * Binds FansFragment's top bar view on top of the parent binding. The constructor looks the view
 * up by id and fails if it is missing. unbind clears this field first and then lets the parent
 * clear its own.
 */
package com.melvabex.joke.login.attention.user.fans;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.login.attention.user.AttentionUserFragment_ViewBinding;

public class FansFragment_ViewBinding extends AttentionUserFragment_ViewBinding {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", Topbar.class);
  }

  @Override
  public void unbind() {
    FansFragment target = this.target;
    // The target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    super.unbind();
  }
}
