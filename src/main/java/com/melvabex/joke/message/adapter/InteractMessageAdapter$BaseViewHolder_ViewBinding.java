/*
 * Fills the four header fields of InteractMessageAdapter.BaseViewHolder (container, avatar,
 * nickname, time) with views looked up by id in an inflated row, and later clears them. The
 * constructor must run before the holder's fields are read. unbind may run only once per instance.
 * The follow and interaction row bindings call into both methods for the shared fields.
 */
package com.melvabex.joke.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.message.R;

public class InteractMessageAdapter$BaseViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which is how a second unbind call
   * is detected and rejected.
   */
  private InteractMessageAdapter.BaseViewHolder target;

  @UiThread
  public InteractMessageAdapter$BaseViewHolder_ViewBinding(InteractMessageAdapter.BaseViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type, so
    // every row layout used with these holders must contain all four ids.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.sdv_reply_commenterAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_reply_commenterAvatar, "field 'sdv_reply_commenterAvatar'", HeaderView.class);
    target.tv_reply_Nickname = Utils.findRequiredViewAsType(source, R.id.tv_reply_Nickname, "field 'tv_reply_Nickname'", TextView.class);
    target.tv_reply_publishTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_publishTime, "field 'tv_reply_publishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractMessageAdapter.BaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
    target.sdv_reply_commenterAvatar = null;
    target.tv_reply_Nickname = null;
    target.tv_reply_publishTime = null;
  }
}
