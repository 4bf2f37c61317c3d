/*
 * Looks up the refresh layout and list views of AttentionUserFragment by id and assigns them to
 * its fields; unbind drops those references.
 */
package com.melvabex.joke.login.attention.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.baselibrary.widget.rerycleview.HeaderAndFooterRecycleView;
import com.melvabex.joke.login.R;

public class AttentionUserFragment_ViewBinding implements Unbinder {
  private AttentionUserFragment target;

  @UiThread
  public AttentionUserFragment_ViewBinding(AttentionUserFragment target, View source) {
    this.target = target;

    // Both views are required; a missing id or wrong view type fails here and names the field.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", PreLoadMoreSmartRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecycleView'", HeaderAndFooterRecycleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUserFragment target = this.target;
    // A second unbind throws; target is cleared before the fields, so they are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecycleView = null;
  }
}
