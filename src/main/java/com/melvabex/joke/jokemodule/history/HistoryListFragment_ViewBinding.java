/*
 * Binds the three history-screen views from the inflated layout onto the fragment's fields, after
 * the parent binding has bound the shared list views. unbind clears them again.
 */
package com.melvabex.joke.jokemodule.history;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.Topbar;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.JokeListFragment_ViewBinding;

public class HistoryListFragment_ViewBinding extends JokeListFragment_ViewBinding {
  private HistoryListFragment target;

  @UiThread
  public HistoryListFragment_ViewBinding(HistoryListFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.mFlGloadingContainer = Utils.findRequiredViewAsType(source, R.id.fl_gloading_container, "field 'mFlGloadingContainer'", FrameLayout.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", Topbar.class);
  }

  @Override
  public void unbind() {
    HistoryListFragment target = this.target;
    // A second unbind fails fast, since the target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.mFlGloadingContainer = null;
    target.mTopBar = null;

    // Parent bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
