/*
 * Binds the login fragment's fields to views in a root view and routes clicks to its handler
 * methods, then undoes both in unbind. The constructor looks up each id as required and casts it
 * to the field's type. For each clickable id it keeps the view in a private field so unbind can
 * detach its listener. Clicks pass through DebouncingOnClickListener. unbind clears target first,
 * so a second call throws IllegalStateException.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private LoginFragment target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them. tv_forget_pwd and
   * iv_close_copy have no fragment field, so these fields are their only references.
   */
  private View llCloseView;
  private View tvPhoneNumView;
  private View tvLoginView;
  private View llPwdLoginView;
  private View llCopyView;
  private View tvForgetPwdView;
  private View ivCloseCopyView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The local view is reused for each clickable id, so each one is saved to its private field
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onLlCloseClicked'");
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    // ButterKnife's debouncing listener drops a click arriving right after another, so a rapid
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCloseClicked();
      }
    });
    // Views with no click handler use findRequiredViewAsType, which does lookup and cast in one
    // call.
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phoneNumView, "field 'phoneNumView'", PhoneNumView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onViewClicked'");
    target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    tvPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'verificationCodeView'", VerificationCodeView.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.llThirdLogin = Utils.findRequiredViewAsType(source, R.id.ll_third_login, "field 'llThirdLogin'", OtherLoginView.class);
    target.userAgreementView = Utils.findRequiredViewAsType(source, R.id.userAgreementView, "field 'userAgreementView'", UserAgreementView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onTvLoginClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pwd_login, "field 'llPwdLogin' and method 'onLlPwdLoginClicked'");
    target.llPwdLogin = Utils.castView(view, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    llPwdLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlPwdLoginClicked();
      }
    });
    target.tvPwdLogin = Utils.findRequiredViewAsType(source, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onLlCopyClicked'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCopyClicked();
      }
    });
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // A method-only binding: it attaches a listener but sets no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onTvForgetPwdClicked'");
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPwdClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_copy, "method 'onIvCloseCopyClicked'");
    ivCloseCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvCloseCopyClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // Checking and clearing target before anything else makes a second unbind fail with a clear
    // message instead of a null pointer on the view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views; getNumStr checks
    // phoneNumView for this case.
    target.llClose = null;
    target.phoneNumView = null;
    target.tvPhoneNum = null;
    target.verificationCodeView = null;
    target.llPwd = null;
    target.etPwd = null;
    target.llThirdLogin = null;
    target.userAgreementView = null;
    target.tvLogin = null;
    target.llPwdLogin = null;
    target.tvPwdLogin = null;
    target.llCopy = null;
    target.tvCopy = null;

    // Each listener is removed before its view reference is dropped.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llPwdLoginView.setOnClickListener(null);
    llPwdLoginView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    ivCloseCopyView.setOnClickListener(null);
    ivCloseCopyView = null;
  }
}
