/*
 * Binds and releases the two views BaseDiscoverFragment uses. The constructor looks up the
 * RecyclerView and SmartRefreshLayout by id under the given root and assigns them to the
 * fragment's public fields, failing if either is missing or has the wrong type; unbind sets both
 * fields back to null.
 */
package com.melvabex.discovermodule.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvabex.discovermodule.R;

public class BaseDiscoverFragment_ViewBinding implements Unbinder {
    private BaseDiscoverFragment target;

    @UiThread
    public BaseDiscoverFragment_ViewBinding(BaseDiscoverFragment target, View source) {
        this.target = target;

        target.rvTopic = Utils.findRequiredViewAsType(source, R.id.rv_topic_list, "field 'rvTopic'", RecyclerView.class);
        target.topicRefreshLayout = Utils.findRequiredViewAsType(source, R.id.topic_refreshLayout, "field 'topicRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseDiscoverFragment target = this.target;
        // A second call to unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvTopic = null;
        target.topicRefreshLayout = null;
    }
}
