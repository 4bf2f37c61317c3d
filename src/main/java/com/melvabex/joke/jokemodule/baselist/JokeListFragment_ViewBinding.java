/*
 * Binds a JokeListFragment's refresh layout and list view fields to views found by id under a
 * source view, and clears those fields on unbind.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.jokemodule.R;

public class JokeListFragment_ViewBinding implements Unbinder {
  private JokeListFragment target;

  @UiThread
  public JokeListFragment_ViewBinding(JokeListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another class; the quoted
    // field name is used in that failure message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", PreLoadMoreSmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecycleView'", HeaderAndFooterRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JokeListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecycleView = null;
  }
}
