/*
 * Binds three ThirdLoginView children of an OtherLoginView to its fields and sends a click on each
 * one to the matching handler method on the target. The constructor looks up each required view by
 * id, casts it, keeps the raw view in a private field and attaches a debouncing click listener.
 * unbind() clears the target's fields and removes those listeners. It can run only once per
 * binding, because a second call finds the target already null and throws.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class OtherLoginView_ViewBinding implements Unbinder {
  private OtherLoginView target;

  private View tlPhoneLoginView;
  private View tlWechatLoginView;
  private View tlQqLoginView;

  @UiThread
  public OtherLoginView_ViewBinding(OtherLoginView target) {
    // With one argument, the target itself is the root view in which the three ids are looked up.
    this(target, target);
  }

  @UiThread
  public OtherLoginView_ViewBinding(final OtherLoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // the method for that error.
    view = Utils.findRequiredView(source, R.id.tl_phone_login, "field 'tlPhoneLogin' and method 'onTvPhoneLoginClicked'");
    target.tlPhoneLogin = Utils.castView(view, R.id.tl_phone_login, "field 'tlPhoneLogin'", ThirdLoginView.class);
    // The raw view is kept so that unbind() can still remove its listener after the target's field
    // has been nulled.
    tlPhoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPhoneLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_wechat_login, "field 'tlWechatLogin' and method 'onTvWechatLoginClicked'");
    target.tlWechatLogin = Utils.castView(view, R.id.tl_wechat_login, "field 'tlWechatLogin'", ThirdLoginView.class);
    tlWechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvWechatLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tl_qq_login, "field 'tlQqLogin' and method 'onTvQqLoginClicked'");
    target.tlQqLogin = Utils.castView(view, R.id.tl_qq_login, "field 'tlQqLogin'", ThirdLoginView.class);
    tlQqLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvQqLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherLoginView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first marks the binding as released, so a repeated unbind() reaches the
    // exception above.
    this.target = null;

    target.tlPhoneLogin = null;
    target.tlWechatLogin = null;
    target.tlQqLogin = null;

    tlPhoneLoginView.setOnClickListener(null);
    tlPhoneLoginView = null;
    tlWechatLoginView.setOnClickListener(null);
    tlWechatLoginView = null;
    tlQqLoginView.setOnClickListener(null);
    tlQqLoginView = null;
  }
}
