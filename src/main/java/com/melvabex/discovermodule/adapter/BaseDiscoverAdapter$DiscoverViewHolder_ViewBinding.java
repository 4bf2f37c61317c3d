/*
 * Binds the five views of a discover list row to the public fields of
 * BaseDiscoverAdapter.DiscoverViewHolder and later releases them. The constructor looks up each
 * view by id inside the row's root view and casts it to the field's type. unbind nulls the fields
 * and the stored holder, and it may run only once per binding.
 */
package com.melvabex.discovermodule.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.discovermodule.R;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;

public class BaseDiscoverAdapter$DiscoverViewHolder_ViewBinding implements Unbinder {
  private BaseDiscoverAdapter.DiscoverViewHolder target;

  @UiThread
  public BaseDiscoverAdapter$DiscoverViewHolder_ViewBinding(
      BaseDiscoverAdapter.DiscoverViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is not found in source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.ivDiscover = Utils.findRequiredViewAsType(source, R.id.iv_discover, "field 'ivDiscover'", MyLoadImageView.class);
    target.tvDiscoverTitle = Utils.findRequiredViewAsType(source, R.id.tv_discover_title, "field 'tvDiscoverTitle'", TextView.class);
    target.tvDiscoverFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_discover_follow_num, "field 'tvDiscoverFollowNum'", TextView.class);
    target.llDiscoverRoot = Utils.findRequiredViewAsType(source, R.id.ll_discover_root, "field 'llDiscoverRoot'", LinearLayout.class);
    target.tvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDiscoverAdapter.DiscoverViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so a double release is caught at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared first, so this binding no longer keeps the holder alive even
    // though its fields are nulled afterwards.
    this.target = null;

    target.ivDiscover = null;
    target.tvDiscoverTitle = null;
    target.tvDiscoverFollowNum = null;
    target.llDiscoverRoot = null;
    target.tvAttention = null;
  }
}
