/*
 * Extends the base binding for follow rows. The super constructor fills the shared header fields,
 * then the follow text view is looked up by id. unbind clears that field before handing the shared
 * fields to the base unbind.
 */
package com.melvabex.joke.message.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.melvabex.joke.message.R;

public class InteractMessageAdapter$FollowViewHolder_ViewBinding extends InteractMessageAdapter$BaseViewHolder_ViewBinding {
  private InteractMessageAdapter.FollowViewHolder target;

  @UiThread
  public InteractMessageAdapter$FollowViewHolder_ViewBinding(InteractMessageAdapter.FollowViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    InteractMessageAdapter.FollowViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFollow = null;

    super.unbind();
  }
}
