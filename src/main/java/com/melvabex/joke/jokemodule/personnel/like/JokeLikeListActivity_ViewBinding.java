/*
 * Binds JokeLikeListActivity's top bar to the view with id topbar, and unbind clears it again.
 */
package com.melvabex.joke.jokemodule.personnel.like;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.jokemodule.R;

public class JokeLikeListActivity_ViewBinding implements Unbinder {
  private JokeLikeListActivity target;

  @UiThread
  public JokeLikeListActivity_ViewBinding(final JokeLikeListActivity target, View source) {
    this.target = target;

    // ButterKnife throws here if the id is missing or the view is not a Topbar.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", Topbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JokeLikeListActivity target = this.target;
    // Unbind runs once; a second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
