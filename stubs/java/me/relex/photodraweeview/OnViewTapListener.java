/*
 * Stand-in for PhotoDraweeView (me.relex.photodraweeview, not served by any registry): told of a
 * tap on the photo.
 */
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
