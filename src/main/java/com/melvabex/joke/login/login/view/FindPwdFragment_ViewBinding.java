/*
 * Connects FindPwdFragment's annotated fields and click handlers to the views of an inflated
 * layout. The constructor looks up each view by id, casts it to the field's type and stores it on
 * the fragment. For the four clickable views it also installs a debouncing listener that forwards
 * to the matching handler method. unbind clears the fragment's fields and detaches those
 * listeners, and it may run only once.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class FindPwdFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as cleared so a second unbind throws.
   */
  private FindPwdFragment target;

  /**
   * Clickable views are kept here as well, because unbind clears the fragment's fields before it
   * removes the listeners.
   */
  private View llCloseView;

  private View tvSendView;

  private View ivSeeView;

  private View tvConfirmView;

  @UiThread
  public FindPwdFragment_ViewBinding(final FindPwdFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, the lookup fails, and the description string names the
    // field and method in its error message.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onLlCloseClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    // The debouncing listener ignores rapid repeat taps, so a handler such as onLlCloseClicked
    // runs once per burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCloseClicked();
      }
    });
    // Views without a click handler are only looked up, cast and assigned.
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phoneNumView, "field 'phoneNumView'", PhoneNumView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onTvSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendClicked();
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onIvSeeViewClicked'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    ivSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvSeeViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onTvConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable while the field is nulled.
    FindPwdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llClose = null;
    target.phoneNumView = null;
    target.etVerifyCode = null;
    target.tvSend = null;
    target.etPwd = null;
    target.ivSee = null;
    target.tvConfirm = null;

    // Removing each listener stops the views from calling back into a fragment whose fields are
    // now null.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    ivSeeView.setOnClickListener(null);
    ivSeeView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
