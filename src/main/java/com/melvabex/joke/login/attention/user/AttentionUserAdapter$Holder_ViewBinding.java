/*
 * Connects an AttentionUserAdapter.Holder to its row layout. The constructor looks up each
 * required child view by id and stores it in the holder's matching public field, and unbind
 * releases them again.
 */
package com.melvabex.joke.login.attention.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;

public class AttentionUserAdapter$Holder_ViewBinding implements Unbinder {
  private AttentionUserAdapter.Holder target;

  @UiThread
  public AttentionUserAdapter$Holder_ViewBinding(AttentionUserAdapter.Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the layout lacks the id or the
    // view has a different type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    target.mTvAttentionBtn = Utils.findRequiredViewAsType(source, R.id.tv_attention_btn, "field 'mTvAttentionBtn'", TextView.class);
    target.mTvAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mTvAttentionNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionUserAdapter.Holder target = this.target;
    // A second unbind throws; target is cleared first so the holder's fields are nulled exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mTvNickname = null;
    target.mTvSign = null;
    target.mTvAttentionBtn = null;
    target.mTvAttentionNum = null;
  }
}
