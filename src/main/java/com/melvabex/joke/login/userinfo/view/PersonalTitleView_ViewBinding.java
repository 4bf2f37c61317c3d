/*
 * Connects the PersonalTitleView fields to the views in its layout, and routes taps on the back
 * area, the avatar header and the report icon to the view's handler methods. Each required view is
 * looked up by id and cast to its field type. The three clickable views are also kept here so that
 * unbind can detach their listeners. unbind may run only once, and after it the target's view
 * fields are null.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.componentservice.widget.HeaderView;
import com.melvabex.joke.login.R;

public class PersonalTitleView_ViewBinding implements Unbinder {
  private PersonalTitleView target;

  private View flBackView;

  private View headerViewView;

  private View ivReportView;

  @UiThread
  public PersonalTitleView_ViewBinding(PersonalTitleView target) {
    // With no separate source, the lookups search the target's own children.
    this(target, target);
  }

  @UiThread
  public PersonalTitleView_ViewBinding(final PersonalTitleView target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes binding fail at once with a message that names the
    // field and the handler.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'flBack' and method 'onViewClicked'");
    target.flBack = Utils.castView(view, R.id.fl_back, "field 'flBack'", FrameLayout.class);
    flBackView = view;
    // The debouncing listener ignores a tap that comes right after an accepted one, so a quick
    // double tap runs the back handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.header_view, "field 'headerView' and method 'onHeaderViewClicked'");
    target.headerView = Utils.castView(view, R.id.header_view, "field 'headerView'", HeaderView.class);
    headerViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderViewClicked();
      }
    });
    target.tvTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_title_small, "field 'tvTitleSmall'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_report, "field 'ivReport' and method 'onIvReportClicked'");
    target.ivReport = Utils.castView(view, R.id.iv_report, "field 'ivReport'", ImageView.class);
    ivReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvReportClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalTitleView target = this.target;
    // A repeated call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBack = null;
    target.tvTitle = null;
    target.headerView = null;
    target.tvTitleSmall = null;
    target.tvFollow = null;
    target.ivReport = null;

    // Removing the listeners stops the clickable views from referring to the target after
    // unbinding.
    flBackView.setOnClickListener(null);
    flBackView = null;
    headerViewView.setOnClickListener(null);
    headerViewView = null;
    ivReportView.setOnClickListener(null);
    ivReportView = null;
  }
}
