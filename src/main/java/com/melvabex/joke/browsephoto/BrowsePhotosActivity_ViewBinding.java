/*
 * Binds BrowsePhotosActivity's annotated view fields with ButterKnife. Each constructor looks up
 * every required view by id and assigns it to the activity's field, failing if a view is missing
 * or of the wrong type. unbind nulls those fields and drops the target, so a second call throws.
 */
package com.melvabex.joke.browsephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.browsephoto.weiget.SensitiveViewPager;

public class BrowsePhotosActivity_ViewBinding implements Unbinder {
    private BrowsePhotosActivity target;

    @UiThread
    public BrowsePhotosActivity_ViewBinding(BrowsePhotosActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowsePhotosActivity_ViewBinding(BrowsePhotosActivity target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, naming the field in the message.
        target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
        target.tv_pageNumber = Utils.findRequiredViewAsType(source, R.id.tv_pageNumber, "field 'tv_pageNumber'", TextView.class);
        target.iv_share_photo = Utils.findRequiredViewAsType(source, R.id.iv_share_photo, "field 'iv_share_photo'", ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_browse_photo, "field 'mViewPager'", SensitiveViewPager.class);
        target.iv_save_photo = Utils.findRequiredViewAsType(source, R.id.iv_save_photo, "field 'iv_save_photo'", ImageView.class);
        target.ll_bottom_indicator = Utils.findRequiredViewAsType(source, R.id.ll_bottom_indicator, "field 'll_bottom_indicator'", LinearLayout.class);
        target.tv_fullpic_digg = Utils.findRequiredViewAsType(source, R.id.tv_fullpic_digg, "field 'tv_fullpic_digg'", TextView.class);
        target.tv_fullscreen_comment = Utils.findRequiredViewAsType(source, R.id.tv_fullscreen_comment, "field 'tv_fullscreen_comment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowsePhotosActivity target = this.target;
        // The target is null after the first unbind, so unbinding twice raises
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBarView = null;
        target.tv_pageNumber = null;
        target.iv_share_photo = null;
        target.mViewPager = null;
        target.iv_save_photo = null;
        target.ll_bottom_indicator = null;
        target.tv_fullpic_digg = null;
        target.tv_fullscreen_comment = null;
    }
}
