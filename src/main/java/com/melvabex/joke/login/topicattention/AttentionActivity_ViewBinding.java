/*
 * Binds the attention screen's views for ButterKnife: it finds the indicator and pager under a
 * root view, assigns them to the activity's fields, and routes taps on the back view to back().
 * unbind reverses this and can run once.
 */
package com.melvabex.joke.login.topicattention;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melvabex.joke.login.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AttentionActivity_ViewBinding implements Unbinder {
    private AttentionActivity target;

    private View ivBackView;

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target) {
        // Uses the window's decor view as root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has the wrong type; the message names the field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.user_discover_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.user_discover_viewpager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        ivBackView = view;
        // The debouncing listener drops rapid repeat taps, so back() is not called twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionActivity target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.viewPager = null;

        // Removes the listener so the back view no longer holds the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
