/*
 * Connects PushSettingActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id under a root view and casts the view to the field's type. unbind
 * nulls every field it set and may run only once per binding.
 */
package com.melvabex.joke.mymodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.melvabex.joke.mymodule.R;

public class PushSettingActivity_ViewBinding implements Unbinder {
  private PushSettingActivity target;

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSettingActivity_ViewBinding(PushSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different type.
    target.ll_push_setting = Utils.findRequiredViewAsType(source, R.id.ll_push_setting, "field 'll_push_setting'", LinearLayout.class);
    target.tv_push_message = Utils.findRequiredViewAsType(source, R.id.tv_push_message, "field 'tv_push_message'", TextView.class);
    target.sbtn_article = Utils.findRequiredViewAsType(source, R.id.sbtn_article, "field 'sbtn_article'", SwitchButton.class);
    target.sbtn_push_comment = Utils.findRequiredViewAsType(source, R.id.sbtn_push_comment, "field 'sbtn_push_comment'", SwitchButton.class);
    target.sbtn_push_system = Utils.findRequiredViewAsType(source, R.id.sbtn_push_system, "field 'sbtn_push_system'", SwitchButton.class);
    target.ll_push_goodcontent = Utils.findRequiredViewAsType(source, R.id.ll_push_good_content, "field 'll_push_goodcontent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    target.ll_push_setting = null;
    target.tv_push_message = null;
    target.sbtn_article = null;
    target.sbtn_push_comment = null;
    target.sbtn_push_system = null;
    target.ll_push_goodcontent = null;
  }
}
