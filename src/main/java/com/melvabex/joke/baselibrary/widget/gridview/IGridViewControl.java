/*
 * Contract for an image grid view: replace or read the items, delete or append one item, and set
 * the listener, layout type, factory and ratio.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import java.util.List;

public interface IGridViewControl {
    void setData(List<GridViewItem> data);

    List<GridViewItem> getData();

    void deleteItem(int position);

    void appendItem(GridViewItem item);

    void setGridViewListener(GridViewListener listener);

    void setGridViewLayoutType(int layoutType);

    void setGridViewLayoutFactory(GridViewLayoutFactory layoutFactory);

    void setHExceptw(float hExceptw);
}
