/*
 * Binds PersonalHomePageReportDialog's two text views and routes their clicks to its handler
 * methods. The constructor finds each view under a root view, casts it into the dialog's field and
 * attaches a debouncing click listener. unbind later clears those fields and detaches the
 * listeners, and it may run only once.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

public class PersonalHomePageReportDialog_ViewBinding implements Unbinder {

    private PersonalHomePageReportDialog target;
    /**
     * The clicked views are kept here so that unbind can remove the listeners it attached.
     */
    private View view7f0b02c2;
    private View view7f0b02c3;

    @UiThread
    public PersonalHomePageReportDialog_ViewBinding(PersonalHomePageReportDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog must already have
        // a window with its content set, as onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalHomePageReportDialog_ViewBinding(final PersonalHomePageReportDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under the root; its message names the
        // field and method that depend on that view.
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        view7f0b02c2 = view;
        // The debouncing listener drops rapid repeat clicks, so one double tap does not run the
        // handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onTvCancelClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0b02c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvCancelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomePageReportDialog target = this.target;
        // Clearing target marks the binding as used, so a second call fails here instead of
        // touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvReport = null;
        target.tvCancel = null;

        view7f0b02c2.setOnClickListener(null);
        view7f0b02c2 = null;
        view7f0b02c3.setOnClickListener(null);
        view7f0b02c3 = null;
    }
}
