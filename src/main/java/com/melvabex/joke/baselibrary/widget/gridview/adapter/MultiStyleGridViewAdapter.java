/*
 * Maps each item's image type to a view type: image type 1 gives 1, 2 gives 3 and 3 gives 2.
 */
package com.melvabex.joke.baselibrary.widget.gridview.adapter;

import android.content.Context;

import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;

public class MultiStyleGridViewAdapter extends GridViewAdapter {
    public MultiStyleGridViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        int itemCount = getItemCount();
        GridViewItem itemBean = getItemBean(position);
        // The branches for many items and for one item map image types identically.
        if (itemCount > 1) {
            switch (itemBean.getImageType()) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
            }
        } else if (itemCount == 1){
            switch (itemBean.getImageType()) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
            }
        }
        // Reached for any other image type, and when the item count is zero or less.
        return 1;
    }
}
