/*
 * Supplies Gloading status views from three views handed in at construction, and falls back to
 * GlobalAdapter's inflated layouts for any status whose view is absent. Whatever view results gets
 * a do-nothing click listener when it has none, so taps on it stop there and do not reach the
 * views underneath.
 */
package com.melvabex.joke.baselibrary.base.widget;

import android.view.View;

import com.billy.android.loading.Gloading;

public class CustomGlobalAdapter extends GlobalAdapter {

    /**
     * Returned as-is on each matching call, so the same instance is shown every time.
     */
    private View loadingView;
    private View failView;
    private View emptyView;

    public CustomGlobalAdapter(View loadingView, View failView, View emptyView) {
        this.loadingView = loadingView;
        this.failView = failView;
        this.emptyView = emptyView;
    }

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {
        View inflate = null;
        switch (status) {
            case 1:  //loading status
                inflate = loadingView;
                break;
            case 4:  //empty status
                inflate = emptyView;
                break;
            case 3:  //fail status
                inflate = failView;
                break;
            default:
                break;
        }
        // Null when the status is 2 or unknown, or when the matching constructor argument was
        // null; the superclass then decides and may itself return null.
        if(inflate == null){
            inflate = super.getView(holder, convertView, status);
        }

        // The superclass already gives its loading, fail and empty views a listener, so in
        // practice the status 2 hidden view is the one that gets this no-op.
        if (inflate!=null && !inflate.hasOnClickListeners()){
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // 拦截点击，不向下层传递
                }
            });
        }

        return inflate;
    }
}
