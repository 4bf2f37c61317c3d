/*
 * Binds OtherReasonReportDialog's reason input and title bar, and unbind nulls both fields.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.login.R;

public class OtherReasonReportDialog_ViewBinding implements Unbinder {
  private OtherReasonReportDialog target;

  @UiThread
  public OtherReasonReportDialog_ViewBinding(final OtherReasonReportDialog target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.report_other_reason_edittext, "field 'editText'", EditText.class);
    // The title bar must be a ReportTitleView with id report_title_view, or the lookup throws.
    target.reportTitleView = Utils.findRequiredViewAsType(source, R.id.report_title_view, "field 'reportTitleView'", ReportTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherReasonReportDialog target = this.target;
    // Unbind works once, because target is nulled before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.reportTitleView = null;
  }
}
