/*
 * Lays out GridViewItems as image cells whose size depends on the item count, the layout mode and
 * the parent width, and loads each image through Fresco. getItemViewType picks a view type from
 * whether the list holds one item or several and from the item's image type. onCreateViewHolder
 * inflates the matching layout into a PhotoHolder, and onBindViewHolder squares the cell and the
 * image view before building the image request. Every cell width derives from mParentViewWidth,
 * which the owning view supplies through updateParentViewWidth, clamped to the screen width. Taps
 * carry the bound position in the view tag back to the GridViewListener.
 */
package com.melvabex.joke.baselibrary.widget.gridview;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.melvabex.joke.base.baselibrary.image.MyLoadImageView;
import com.melvabex.joke.baselibrary.R;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.baselibrary.utils.qiniuStamp.QiniuTimestampUrlUtils;

public class GridViewAdapter extends BaseRecycleAdapter<GridViewItem, RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Layout modes: FORCE_NINE always uses three columns, while DYNAMIC picks the column count
     * from the item count (see getDynamicItemWidth).
     */
    public static final int LAYOUT_TYPE_FORCE_NINE = 1;
    public static final int LAYOUT_TYPE_DYNAMIC = 2;    // 非强制
    /**
     * View-type codes returned by getItemViewType; single versus multi depends on whether the list
     * holds exactly one item.
     */
    protected static final int VIEW_TYPE_PHOTO_NORMAL_MULTI = 1;   // 多个 正常图片
    protected static final int VIEW_TYPE_PHOTO_GIF_MULTI = 2; //多个 GIF
    protected static final int VIEW_TYPE_PHOTO_LONG_MULTI = 3;//多个 长图
    protected static final int VIEW_TYPE_PHOTO_NORMAL_SINGLE = 4;   //单个 普通图片
    protected static final int VIEW_TYPE_PHOTO_GIF_SINGLE = 5;  //单个 GIF
    protected static final int VIEW_TYPE_PHOTO_LONG_SINGLE = 6; // 单个 长图
    protected static final int VIEW_TYPE_VIDEO_SINGLE = 7;  // 视频

    protected Context mContext;
    // 控览窗口 的宽度
    protected int mParentViewWidth;
    protected float hExceptw;

    protected GridViewListener mGridViewListener;
    protected int mLayoutType = LAYOUT_TYPE_DYNAMIC;

    public GridViewAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_PHOTO_GIF_MULTI:
                // Inflated with a null root, so the item view starts without layout params;
                // adjustItemSize creates them when they are missing.
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_image_gif_multi, null, false),
                        getItemCount(), mLayoutType);
            case VIEW_TYPE_PHOTO_LONG_MULTI:
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_image_long_multi, null, false),
                        getItemCount(), mLayoutType);
            case VIEW_TYPE_PHOTO_GIF_SINGLE:
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_image_gif_single, null, false),
                        getItemCount(), mLayoutType);
            case VIEW_TYPE_PHOTO_LONG_SINGLE:
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_image_long_single, null, false),
                        getItemCount(), mLayoutType);
            // Normal images share one layout whether the list holds one item or several.
            case VIEW_TYPE_PHOTO_NORMAL_MULTI:
            case VIEW_TYPE_PHOTO_NORMAL_SINGLE:
                return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.base_gridview_item_image_normal, null, false),
                        getItemCount(), mLayoutType);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The image view is sized before fillImageView because that method reads its layout-params
        // width and height as the decode size.
        GridViewItem itemBean = getItemBean(position);
        PhotoHolder photoHolder = (PhotoHolder) holder;
        adjustItemSize(photoHolder.itemView, getItemCount(), mLayoutType, position, itemBean);
        adjustItemSize(photoHolder.imageView, getItemCount(), mLayoutType, position, itemBean);
        fillImageView(photoHolder.imageView, position, itemBean);
    }

    protected void fillImageView(MyLoadImageView imageView, int position, GridViewItem itemBean) {
        // These are the square sizes adjustItemSize just wrote, unless it returned early because
        // the view already had that measured size.
        int width = imageView.getLayoutParams().width;
        int height = imageView.getLayoutParams().height;
        fillImageView(imageView, position, itemBean, width, height);
    }

    protected void fillImageView(MyLoadImageView imageView, int position, GridViewItem itemBean, int w, int h) {
        // A fresh hierarchy for each bind: a 300 ms fade-in over a RandomColorDrawable
        // placeholder.
        GenericDraweeHierarchyBuilder genericDraweeHierarchyBuilder = new GenericDraweeHierarchyBuilder(mContext.getResources());
        GenericDraweeHierarchy hierarchy = genericDraweeHierarchyBuilder
                .setFadeDuration(300)
                .setPlaceholderImage(new RandomColorDrawable())
                .build();

        // The URL passes through the timestamp helper, and null2Length0 turns a null result into
        // an empty string before parsing. Decoding is requested at no less than 240px per side: a
        // 180x180 cell asks for 240x240, while a 354x354 cell keeps 354x354.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.null2Length0(QiniuTimestampUrlUtils.getInstance().getPhotoTimestampUrl(itemBean.getImageUrl()))))
                .setResizeOptions(new ResizeOptions(w > 240 ? w : 240, h > 240 ? h : 240))
                .build();

        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(draweeController);
        imageView.setHierarchy(hierarchy);
        // The position tag is what onClick reads back; the adapter itself is the click listener.
        imageView.setTag(position);
        imageView.setOnClickListener(this);
    }

    @Override
    public int getItemViewType(int position) {
        // More than one item gives a MULTI type and exactly one gives a SINGLE type, with image
        // types 1, 2 and 3 mapping to normal, long and GIF. An empty list or any other image type
        // falls back to NORMAL_SINGLE. For example, three items of image type 3 return GIF_MULTI.
        int itemCount = getItemCount();
        GridViewItem itemBean = getItemBean(position);
        if (itemCount > 1) {
            switch (itemBean.getImageType()) {
                case 1:
                    return VIEW_TYPE_PHOTO_NORMAL_MULTI;
                case 2:
                    return VIEW_TYPE_PHOTO_LONG_MULTI;
                case 3:
                    return VIEW_TYPE_PHOTO_GIF_MULTI;
                default:
                    break;
            }
        } else if (itemCount == 1) {
            switch (itemBean.getImageType()) {
                case 1:
                    return VIEW_TYPE_PHOTO_NORMAL_SINGLE;
                case 2:
                    return VIEW_TYPE_PHOTO_LONG_SINGLE;
                case 3:
                    return VIEW_TYPE_PHOTO_GIF_SINGLE;
                default:
                    break;
            }
        }
        return VIEW_TYPE_PHOTO_NORMAL_SINGLE;

    }


    @Override
    public void onClick(View v) {
        // The tag was set to the bound position in fillImageView. Only clicks on the image view
        // with id sdv reach the listener, which also receives the whole data list.
        int index = (int) v.getTag();
        if (v.getId() == R.id.sdv) {
            if (null != mGridViewListener) {
                mGridViewListener.onImageClick(index, getData(), v);
            }
        }
    }

    public void setGridViewListener(GridViewListener gridViewListener) {
        mGridViewListener = gridViewListener;
    }

    /**
     * Makes the view a square of getItemWidth pixels. It returns early when the view's current
     * measured width and height already equal that size, leaving the layout params as they are.
     */
    protected void adjustItemSize(View itemView, int itemCount, int layoutType, int position, GridViewItem itemBean) {
        int itemWidth = getItemWidth(itemCount, layoutType, position);
        if (itemView.getWidth() == itemWidth && itemView.getHeight() == itemWidth) {
            LogUtils.i("并且没有变化");
            return;
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, itemWidth);
        }
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        itemView.setLayoutParams(layoutParams);
    }


    /**
     * type 1 是强制 9 宫格
     * type 2 是 根据图片的数量来进行显示宫格数目
     */
    protected int getItemWidth(int itemCount, int layoutType, int position) {
        int itemWidth;
        if (layoutType == LAYOUT_TYPE_FORCE_NINE) {
            // Three columns with 6dp of gaps removed: with a 1080px parent at density 3 this is
            // (1080 - 18) / 3 = 354.
            itemWidth = (mParentViewWidth - DensityUtil.dp2px(6)) / 3;
        } else {
            itemWidth = getDynamicItemWidth(itemCount, position);
        }
        return itemWidth;
    }

    protected int getDynamicItemWidth(int itemCount, int position) {
        // More than four items use three columns, two to four items use two columns with 3dp of
        // gap removed, one item takes the full width, and zero items yield 0. For example, three
        // items in a 1080px parent at density 3 give (1080 - 9) / 2 = 535.
        int itemWidth = 0;
        //大于是四个宫格
        if (itemCount > 4) {
            itemWidth = (mParentViewWidth - DensityUtil.dp2px(6)) / 3;
        } else if (itemCount <= 4 && itemCount > 1) {//2-4
            itemWidth = (mParentViewWidth - DensityUtil.dp2px(3)) / 2;
        } else if (itemCount == 1) {
            itemWidth = (mParentViewWidth);
        }
        return itemWidth;
    }

    /**
     * Only stores the type; nothing is notified here, so it takes effect at the next bind.
     */
    void setLayoutType(int layoutType) {
        mLayoutType = layoutType;
    }

    /**
     * Returns whether the given width differs from the stored one, compared after the clamp to
     * screen width.
     */
    boolean updateParentViewWidth(int width) {
        return updateParentViewWidth(width, true);
    }

    /**
     * The comparison uses the clamped width, and the clamped width is what gets stored. With a
     * 1080px screen and 1080 already stored, passing 1200 clamps to 1080, so the method returns
     * false and skips the refresh. Passing 900 stores 900, returns true and, when
     * updateImmediately is set, calls notifyDataSetChanged.
     */
    boolean updateParentViewWidth(int width, boolean updateImmediately) {
        int screenWidth = ScreenUtils.getScreenWidth();
        boolean changed = mParentViewWidth != Math.min(width, screenWidth);
        mParentViewWidth = width;
        if (mParentViewWidth > screenWidth) {
            mParentViewWidth = screenWidth;
        }
        if (updateImmediately && changed) {
            notifyDataSetChanged();
        }
        return changed;
    }

    /**
     * Sizes a lone item by its aspect ratio within mParentViewWidth. Landscape or square items
     * take the full width with a scaled height and lose their padding. Portrait items take the
     * width minus twice the padding as their height; their width comes from hExceptw for image
     * type 2, or from the aspect ratio otherwise, and a ViewGroup gets the padding added back on
     * both sides. For example, a 400x800 item in a 1000px parent with 20px padding gets height 960
     * and width 480, or 520 as a ViewGroup.
     */
    protected void singleItemSize(View itemView, int position, float hExceptw, int horizontalVPadding) {
        GridViewItem itemBean = getItemBean(position);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(0, 0);
        }
        int maxWH = mParentViewWidth;
        if (itemBean.width >= itemBean.height) {
            layoutParams.width = maxWH;
            layoutParams.height = (int) (layoutParams.width * itemBean.getHeight() * 1.0f / itemBean.getWidth());
            itemView.setPadding(0, 0, 0, 0);
        } else {
            layoutParams.height = maxWH - horizontalVPadding * 2;
            if (2 == itemBean.imageType) {
                layoutParams.width = (int) (layoutParams.height * 1.0f / hExceptw);
            } else {
                layoutParams.width = (int) (layoutParams.height * itemBean.getWidth() * 1.0f / itemBean.getHeight());
            }
            if (itemView instanceof ViewGroup) {
                layoutParams.width = layoutParams.width + horizontalVPadding * 2;
                itemView.setPadding(horizontalVPadding, 0, horizontalVPadding, 0);
            }
        }
        itemView.setLayoutParams(layoutParams);
    }

    /**
     * Sizes a full-width row at half its width in height, for example 1000x500, and skips the
     * update when the view already measures that.
     */
    protected void adjustMultiSingleRowItemSize(View view) {
        int width = mParentViewWidth;
        int height = width / 2;
        if (view.getWidth() == width && view.getHeight() == height) {
            LogUtils.i("并且没有变化");
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(0, 0);
        }
        lp.width = width;
        lp.height = height;
        view.setLayoutParams(lp);
    }


    public void setHExceptw(float hExceptw) {
        this.hExceptw = hExceptw;
    }

    /**
     * The image view is bound by ButterKnife and then also assigned by findViewById on the same
     * id.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sdv)
        MyLoadImageView imageView;

        public PhotoHolder(View itemView, int itemCount, int layoutType) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView = itemView.findViewById(R.id.sdv);
        }

    }

}
