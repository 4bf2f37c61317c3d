/*
 * Connects the PersonalInfoView fields to the views in its inflated layout, and routes taps on the
 * header, the fans row and the follow row to the view's handler methods. The constructor looks up
 * each required view by id, casts it to the field's type and stores it in the target. It also
 * keeps the three clickable views, so that unbind can detach their listeners. unbind clears every
 * field and listener once and refuses a second call.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.PersonalDataView;
import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;

public class PersonalInfoView_ViewBinding implements Unbinder {
  private PersonalInfoView target;

  private View headerViewView;

  private View llFansView;

  private View llFollowView;

  @UiThread
  public PersonalInfoView_ViewBinding(PersonalInfoView target) {
    // With no separate source, the lookups run against the target's own children.
    this(target, target);
  }

  @UiThread
  public PersonalInfoView_ViewBinding(final PersonalInfoView target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, binding fails at once with an exception naming both the field
    // and the handler method.
    view = Utils.findRequiredView(source, R.id.header_view, "field 'headerView' and method 'onViewClicked'");
    target.headerView = Utils.castView(view, R.id.header_view, "field 'headerView'", HeaderView.class);
    // Kept so that unbind can remove this view's listener later.
    headerViewView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after an accepted one, so a quick
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llPraise = Utils.findRequiredViewAsType(source, R.id.ll_praise, "field 'llPraise'", PersonalDataView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onLlFansClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", PersonalDataView.class);
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFansClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onLlFollowClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", PersonalDataView.class);
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLlFollowClicked();
      }
    });
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoView target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.llPraise = null;
    target.llFans = null;
    target.llFollow = null;
    target.tvSignature = null;
    target.tvFollow = null;
    target.tvSex = null;

    // Removing the listeners stops the clickable views from referring to the target after
    // unbinding.
    headerViewView.setOnClickListener(null);
    headerViewView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
  }
}
