/*
 * Chooses one of four view types for each item from the inherited layout type and the item's row
 * count, and inflates a matching layout for it. Binding then sizes the image through inherited
 * helpers: single pictures use hExceptw, and grid cells use the parent width or getItemWidth.
 * Last, it shows a GIF text tag or a long-image marker based on the item's image type. Every
 * holder is a BaseViewHolder, so binding handles them all through one cast.
 */
package com.melvabex.joke.baselibrary.widget.gridview.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;

/**
 * <b>Title: </b>NineGridViewAdapter<br>
 * <b>Description:</b> 最多九张图<br>
 * 多图时（一排、两排、三排：{@link #getItemViewType(int)} )
 */
public class NineGridViewAdapter extends GridViewAdapter {
    /**
     * The row view types 1 to 3 match the row counts they stand for; TYPE_SINGLE marks a picture
     * shown alone.
     */
    protected final int TYPE_SINGLE_ROW = 1;
    protected final int TYPE_SECOND_ROW = 2;
    protected final int TYPE_THIRD_ROW = 3;
    protected final int TYPE_SINGLE = 4;

    public NineGridViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // Only layout type 2 tells rows apart; any other layout type draws every item as a
        // three-per-row cell.
        if (mLayoutType == 2) {
            int count = getItemCount();
            // A lone item gets TYPE_SINGLE. With two or more items, row count 1 gives a single
            // row, 2 gives the second type, and any other value, 0 included, gives the third.
            if (count > 1) {
                GridViewItem itemBean = getItemBean(position);
                int rowCount = itemBean.getRowCount();
                if (rowCount == 1) {
                    return TYPE_SINGLE_ROW;
                } else if (rowCount == 2) {
                    return TYPE_SECOND_ROW;
                } else {//3排
                    return TYPE_THIRD_ROW;
                }
            } else {
                return TYPE_SINGLE;
            }
        } else {
            return TYPE_THIRD_ROW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Single and single-row cells use nine_grid_item_view; two- and three-per-row cells share
        // nine_grid_item_view_mutil.
        if (viewType == TYPE_SINGLE) {
            return new SinglePicHolder(LayoutInflater.from(mContext).inflate(R.layout.nine_grid_item_view, parent, false));
        } else if (viewType == TYPE_SINGLE_ROW) {
            return new SingleRowPicHolder(LayoutInflater.from(mContext).inflate(R.layout.nine_grid_item_view, parent, false));
        } else if (viewType == TYPE_SECOND_ROW) {
            return new SecondRowPicHolder(LayoutInflater.from(mContext).inflate(R.layout.nine_grid_item_view_mutil, parent, false));
        } else {
            return new ThirdRowPicHolder(LayoutInflater.from(mContext).inflate(R.layout.nine_grid_item_view_mutil, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from position rather than read back from the holder.
        int viewType = getItemViewType(position);
        GridViewItem itemBean = getItemBean(position);
        // This cast holds because every holder built in onCreateViewHolder extends BaseViewHolder.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Both tags are hidden first so a recycled holder does not keep a tag from the item it
        // showed before.
        viewHolder.tvTag.setVisibility(View.GONE);
        viewHolder.flLongTag.setVisibility(View.GONE);
        if (viewType == TYPE_SINGLE) {
            fillSinglePic(viewHolder, itemBean, position);
        } else {
            fillMultiPic(viewType, viewHolder, itemBean, position);
        }
    }

    private void fillSinglePic(BaseViewHolder viewHolder, GridViewItem itemBean, int position) {
        // The item view and the image are sized by the same call, each given hExceptw and a 16dp
        // value.
        singleItemSize(viewHolder.itemView, position, hExceptw, ConvertUtils.dp2px(16));
        singleItemSize(viewHolder.sdv, position, hExceptw, ConvertUtils.dp2px(16));
        fillImageView(viewHolder.sdv, position, itemBean);
        // Image type 3 shows the GIF text tag and type 2 shows the long-image frame; other types
        // show no tag.
        if (itemBean.imageType == 3) {
            changeTvTagStatus(viewHolder.tvTag, StringUtils.getString(R.string.base_gridview_multi_subscribe_gif));
        } else if (itemBean.imageType == 2) {
            viewHolder.flLongTag.setVisibility(View.VISIBLE);
        }
    }

    private void fillMultiPic(int viewType, BaseViewHolder viewHolder, GridViewItem itemBean, int position) {
        if (viewType == TYPE_SINGLE_ROW) {
            // The image is filled at the parent width by half that width; a 1080px parent gives
            // 1080 by 540.
            adjustMultiSingleRowItemSize(viewHolder.itemView);
            fillImageView(viewHolder.sdv, position, itemBean, mParentViewWidth,mParentViewWidth/2);
        } else if (viewType == TYPE_SECOND_ROW) {
            // Two- and three-per-row cells are filled square, with width equal to height as
            // returned by getItemWidth.
            int itemWidth = getItemWidth(2, 2, position);
            fillImageView(viewHolder.sdv, position, itemBean, itemWidth,itemWidth);
        } else if (viewType == TYPE_THIRD_ROW) {
            int itemWidth = getItemWidth(6, 2, position);
            fillImageView(viewHolder.sdv, position, itemBean, itemWidth,itemWidth);
        }
        // In grid cells a long image gets a text tag, not the frame used for a lone picture.
        if (itemBean.imageType == 2) {
            changeTvTagStatus(viewHolder.tvTag, StringUtils.getString(R.string.base_gridview_multi_subscribe_long));
        } else if (itemBean.imageType == 3) {
            changeTvTagStatus(viewHolder.tvTag, StringUtils.getString(R.string.base_gridview_multi_subscribe_gif));
        }
    }


    /**
     * Makes the tag visible; onBindViewHolder resets it to GONE on every bind.
     */
    private void changeTvTagStatus(TextView textView, String tagStr) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(tagStr);
    }

    /**
     * Caches the image and the two tag views; all four subclasses add nothing and exist only to
     * differ by class per view type.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        MyLoadImageView sdv;
        TextView tvTag;
        FrameLayout flLongTag;

        public BaseViewHolder(View itemView) {
            super(itemView);
            // Binding uses tvTag and flLongTag without null checks, so both inflated layouts need
            // these ids.
            sdv = itemView.findViewById(R.id.sdv);
            tvTag = itemView.findViewById(R.id.tv_tag);
            flLongTag = itemView.findViewById(R.id.fl_long_tag);
        }
    }

    static class SinglePicHolder extends BaseViewHolder {

        public SinglePicHolder(View itemView) {
            super(itemView);
        }
    }

    static class SingleRowPicHolder extends BaseViewHolder {

        public SingleRowPicHolder(View itemView) {
            super(itemView);
        }
    }

    static class SecondRowPicHolder extends BaseViewHolder {

        public SecondRowPicHolder(View itemView) {
            super(itemView);
        }
    }

    static class ThirdRowPicHolder extends BaseViewHolder {

        public ThirdRowPicHolder(View itemView) {
            super(itemView);
        }
    }
}
