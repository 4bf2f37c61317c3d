/*
 * Links the fragment's two view fields to views in its inflated layout, and clears them again on
 * unbind. A second unbind throws.
 */
package com.melvabex.joke.browsephoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvabex.joke.baselibrary.utils.jumpPic.DragDiootoView;

public class BrowsePhotosFragment_ViewBinding implements Unbinder {
  private BrowsePhotosFragment target;

  @UiThread
  public BrowsePhotosFragment_ViewBinding(BrowsePhotosFragment target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not of the expected type. The
    // description string names the field in that error.
    target.dragDiootoView = Utils.findRequiredViewAsType(source, R.id.dragDiootoView, "field 'dragDiootoView'", DragDiootoView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowsePhotosFragment target = this.target;
    // target is cleared before the fields are nulled, so a repeated unbind hits this check instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragDiootoView = null;
    target.loadingLayout = null;
  }
}
