/*
 * Grid adapter for comment media. It maps each item's image type and the item count to a view
 * type, and sizes each cell from that. A single video (view type 7) gets its own holder that shows
 * a duration label and a play button. The isListGod flag selects a compact form: video cells are
 * fixed at 72 dp, the duration is hidden, and the play button shrinks to 34 dp. Every other case
 * falls back to the base GridViewAdapter behaviour.
 */
package com.melvabex.joke.jokemodule.baselist.gridphoto;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.utils.VideoDurationConvertUtils;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;

public class CommentVideoListGridViewAdapter extends GridViewAdapter {

    /**
     * Chooses the compact layout in both adjustItemSize and onBindViewHolder.
     */
    private boolean isListGod;

    /**
     * 构造方法
     * @param context  上下文
     */
    public CommentVideoListGridViewAdapter(Context context,boolean isListGod) {
        super(context);
        this.isListGod = isListGod;
    }

    @Override
    public int getItemViewType(int position) {
        // With several items, types 1, 2 and 3 map to 1, 3 and 2. With one item, types 1 to 4 map
        // to 4, 3, 5 and 7. Any other case, including an empty list, gives 1. For example, a lone
        // type-4 item gives 7, but the same item among others gives 1.
        int imgLen = getItemCount();
        GridViewItem item = getItemBean(position);

        if (imgLen > 1) {
            switch (item.getImageType()) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
                default:
                    break;
            }
        } else if (imgLen == 1) {
            switch (item.getImageType()) {
                case 1:
                    return 4;
                case 2:
                    return 3;
                case 3:
                    return 5;
                case 4:
                    // 单个视频
                    return 7;
                default:
                    break;
            }
        }
        return 1;
    }

    @Override
    protected void adjustItemSize(View convertView, int imgLen, int mLayoutType, int position, GridViewItem item) {
        // In compact mode only type-4 items are forced to 72 x 72 dp; everything else uses the
        // parent's sizing.
        if (isListGod){
            if (item.imageType == 4){
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams == null){
                    layoutParams = new ViewGroup.LayoutParams(0,0);
                }
                layoutParams.width = DensityUtil.dp2px(72);
                layoutParams.height = DensityUtil.dp2px(72);
                convertView.setLayoutParams(layoutParams);
            }else {
                super.adjustItemSize(convertView, imgLen, mLayoutType, position, item);
            }
        }else{
            // The view type of position 0 is checked, which only describes the cell when the grid
            // holds one item. A landscape video gets 180 x 140 dp; a portrait or square one gets
            // 140 x 180 dp.
            int viewType = getItemViewType(0);
            if (imgLen == 1 && viewType == 7){
                ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                if (layoutParams == null){
                    layoutParams = new ViewGroup.LayoutParams(0,0);
                }
                int width = item.getWidth();
                int height = item.getHeight();
                int w,h;
                if (width > height){
                    w = DensityUtil.dp2px(180);
                    h = DensityUtil.dp2px(140);
                }else {
                    w = DensityUtil.dp2px(140);
                    h = DensityUtil.dp2px(180);
                }
                layoutParams.width = w;
                layoutParams.height = h;
                convertView.setLayoutParams(layoutParams);
            }else {
                // A single landscape or square image fills the parent width and keeps its aspect
                // ratio, so a 1000 x 500 image in a 600 px parent becomes 600 x 300. A portrait
                // image takes the parent width as its height. Type 2 uses a fixed 1:1.5 ratio, so
                // a 600 px height gives 400 px width.
                if (imgLen == 1) {
                    ViewGroup.LayoutParams layoutParams = convertView.getLayoutParams();
                    if (layoutParams == null){
                        layoutParams = new ViewGroup.LayoutParams(0,0);
                    }
                    int maxImgWidth = mParentViewWidth;
                    if (item.width >= item.height){
                        layoutParams.width = maxImgWidth;
                        layoutParams.height = (int)(layoutParams.width * item.getHeight() * 1.0f / item.getWidth());
                    }else {
                        layoutParams.height = maxImgWidth;
                        if (2 == item.imageType){
                            layoutParams.width = (int)(layoutParams.height * 1.0f / 1.5f);
                        }else {
                            layoutParams.width = (int)(layoutParams.height * item.getWidth() * 1.0f / item.getHeight());
                        }
                    }
                    convertView.setLayoutParams(layoutParams);
                } else{
                    super.adjustItemSize(convertView, imgLen, mLayoutType, position, item);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 7 gets the single-video layout and holder. The holder receives the
        // current item count and layout type.
        if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_video_single, null, false);
            return new CommentVideoHolder(view, getItemCount(), mLayoutType);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base binding runs first, and the video-specific extras are applied on top.
        super.onBindViewHolder(holder, position);
        if (holder instanceof CommentVideoHolder) {
            CommentVideoHolder viewHolder = (CommentVideoHolder) holder;
            GridViewItem item = getItemBean(position);
            if (viewHolder.tvVideoDuration != null) {
                // A zero duration is replaced with 1 before formatting, so the label never formats
                // 0.
                viewHolder.tvVideoDuration.setText(VideoDurationConvertUtils.secToTime(item.getDuration() == 0 ? 1L : item.getDuration(), true));
                viewHolder.tvVideoDuration.setVisibility(isListGod?View.GONE:View.VISIBLE);
            }
            if (isListGod){
                ViewGroup.LayoutParams layoutParams = viewHolder.ivVideoBtn.getLayoutParams();
                // The play button is resized only if it already has layout params, since none are
                // created here.
                if (layoutParams != null){
                    layoutParams.width = DensityUtil.dp2px(34);
                    layoutParams.height = DensityUtil.dp2px(34);
                    viewHolder.ivVideoBtn.setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * Holder for the single-video cell. Its constructor also looks up the three views directly
     * with findViewById.
     */
    public static class CommentVideoHolder extends GridViewAdapter.PhotoHolder {
        @BindView(R.id.tv_video_duration)
        TextView tvVideoDuration;
        @BindView(com.melvabex.joke.baselibrary.R.id.sdv)
        MyLoadImageView imageView;
        @BindView(com.melvabex.joke.jokemodule.R.id.iv_video_btn)
        ImageView ivVideoBtn;

        public CommentVideoHolder(View itemView, int imgLen, int layout_type) {
            super(itemView, imgLen, layout_type);
            imageView = (MyLoadImageView) itemView.findViewById(com.melvabex.joke.baselibrary.R.id.sdv);
            tvVideoDuration = (TextView) itemView.findViewById(R.id.tv_video_duration);
            ivVideoBtn = (ImageView) itemView.findViewById(com.melvabex.joke.jokemodule.R.id.iv_video_btn);
        }
    }
}
