/*
 * Binds a WebViewActivity's top bar and ProgressWebView from the inflated source into its fields,
 * throwing if either id is missing. unbind later sets both fields back to null.
 */
package com.melvabex.joke.search.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.baselibrary.widget.ProgressWebView;
import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.search.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", Topbar.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.progressWebView, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // unbind works only once: target is already null on a second call, which then throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.progressWebView = null;
  }
}
