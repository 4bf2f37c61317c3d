/*
 * Binds the MyLoadImageView with id sdv into the photo holder's imageView field, and clears it on
 * unbind.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.R;

public class GridViewAdapter$PhotoHolder_ViewBinding implements Unbinder {
  private GridViewAdapter.PhotoHolder target;

  @UiThread
  public GridViewAdapter$PhotoHolder_ViewBinding(final GridViewAdapter.PhotoHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if sdv is absent or is not of that type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.sdv, "field 'imageView'", MyLoadImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewAdapter.PhotoHolder target = this.target;
    // Calling unbind twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
