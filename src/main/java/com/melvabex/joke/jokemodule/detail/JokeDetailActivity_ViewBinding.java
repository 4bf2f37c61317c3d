/*
 * Finds the activity's pager and its two frame layouts by id in a view tree and assigns them to
 * the activity's fields, then clears those fields again on unbind.
 */
package com.melvabex.joke.jokemodule.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.detail.widget.JokeDetailViewPager;

public class JokeDetailActivity_ViewBinding implements Unbinder {
    private JokeDetailActivity target;

    @UiThread
    public JokeDetailActivity_ViewBinding(JokeDetailActivity target) {
        // Uses the window's decor view as the tree to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JokeDetailActivity_ViewBinding(JokeDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or is not of the given type, and names the
        // field in the message.
        target.mVpContainer = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mVpContainer'", JokeDetailViewPager.class);
        target.mFlRoot = Utils.findRequiredViewAsType(source, R.id.fl_root, "field 'mFlRoot'", FrameLayout.class);
        target.mFlGuideContainer = Utils.findRequiredViewAsType(source, R.id.fl_guide_container, "field 'mFlGuideContainer'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        JokeDetailActivity target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references lets the views be freed even while the activity object is
        // still held.
        target.mVpContainer = null;
        target.mFlRoot = null;
        target.mFlGuideContainer = null;
    }
}
