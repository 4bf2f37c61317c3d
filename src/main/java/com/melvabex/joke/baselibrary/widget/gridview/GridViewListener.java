/*
 * Receives the tapped position, the adapter's full data list and the tapped view.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.view.View;

import java.util.List;

public interface GridViewListener {
    void onImageClick(int position, List<GridViewItem> data, View view);
}
