/*
 * Binds the seven views of PersonalHomepageFragment's layout into its fields and later clears
 * them. The constructor looks up each id under the given root view and checks its type. unbind
 * nulls every field and may run only once, after which the fragment must not touch those views. No
 * click listeners are attached, so unbind has nothing to detach.
 */
package com.melvabex.joke.login.userinfo.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.widget.headerviewpager.AllowInterceptViewPager;
import com.melvabex.joke.baselibrary.widget.headerviewpager.HeaderViewPager;
import com.melvabex.joke.baselibrary.widget.refresh.PreLoadMoreSmartRefreshLayout;
import com.melvabex.joke.login.R;

public class PersonalHomepageFragment_ViewBinding implements Unbinder {
    private PersonalHomepageFragment target;

    @UiThread
    public PersonalHomepageFragment_ViewBinding(PersonalHomepageFragment target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view has a different type,
        // so the layout must contain all seven views.
        target.flRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'flRoot'", FrameLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", PreLoadMoreSmartRefreshLayout.class);
        target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", PersonalTitleView.class);
        target.personalTitleView = Utils.findRequiredViewAsType(source, R.id.personalTitleView, "field 'personalTitleView'", PersonalTitleView.class);
        target.personalInfoView = Utils.findRequiredViewAsType(source, R.id.personalInfoView, "field 'personalInfoView'", PersonalInfoView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", AllowInterceptViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalHomepageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw above instead of clearing the fields
        // twice.
        this.target = null;

        // Dropping these references lets the destroyed view hierarchy be collected while the
        // fragment object lives on.
        target.flRoot = null;
        target.refreshLayout = null;
        target.scrollableLayout = null;
        target.titleView = null;
        target.personalTitleView = null;
        target.personalInfoView = null;
        target.viewPager = null;
    }
}
