/*
 * Connects BindPhoneFragment's annotated fields and click handlers to the views in a layout root.
 * The constructor finds each required view by id and casts it into the fragment's field. For
 * clickable views it also installs a DebouncingOnClickListener that calls the fragment's handler,
 * and it keeps those views here so unbind can remove their listeners. unbind clears the fragment's
 * fields and those listeners, and it can succeed only once per binding.
 */
package com.melvabex.joke.login.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class BindPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already released.
   */
  private BindPhoneFragment target;

  /**
   * Kept only for views with click handlers, so that their listeners can be removed on unbind.
   */
  private View tvSkipView;
  private View tvPhoneNumView;
  private View tvSendView;
  private View llCopyView;
  private View ivCloseCopyView;

  @UiThread
  public BindPhoneFragment_ViewBinding(final BindPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so
    // every bound view must exist in it.
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onTvSkipClicked'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    // Debouncing drops a click that arrives before the previous one has been dispatched, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSkipClicked();
      }
    });
    target.phoneNumView = Utils.findRequiredViewAsType(source, R.id.phoneNumView, "field 'phoneNumView'", PhoneNumView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone_num, "field 'tvPhoneNum' and method 'onTvPhoneNumClicked'");
    target.tvPhoneNum = Utils.castView(view, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
    tvPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPhoneNumClicked();
      }
    });
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.verificationCodeView, "field 'verificationCodeView'", VerificationCodeView.class);
    target.tvBindTip = Utils.findRequiredViewAsType(source, R.id.tv_bind_tip, "field 'tvBindTip'", TextView.class);
    target.userAgreementView = Utils.findRequiredViewAsType(source, R.id.userAgreementView, "field 'userAgreementView'", UserAgreementView.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onTvSendClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSendClicked();
      }
    });
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_copy, "field 'llCopy' and method 'onLlCopyClicked'");
    target.llCopy = Utils.castView(view, R.id.ll_copy, "field 'llCopy'", LinearLayout.class);
    llCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlCopyClicked();
      }
    });
    // The close icon has a handler but no field, so it is found but never assigned to the
    // fragment.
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
    BindPhoneFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its view references once the view is gone.
    target.tvSkip = null;
    target.phoneNumView = null;
    target.tvPhoneNum = null;
    target.verificationCodeView = null;
    target.tvBindTip = null;
    target.userAgreementView = null;
    target.tvSend = null;
    target.tvCopy = null;
    target.llCopy = null;

    // Listeners are removed so these views no longer call into the unbound fragment.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
    tvPhoneNumView.setOnClickListener(null);
    tvPhoneNumView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    llCopyView.setOnClickListener(null);
    llCopyView = null;
    ivCloseCopyView.setOnClickListener(null);
    ivCloseCopyView = null;
  }
}
