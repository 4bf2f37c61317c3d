/*
 * A FrameLayout that shows the media attached to a post, either as a single video thumbnail sized
 * to its aspect ratio or as a non-scrolling three-column photo grid. Callers change the data
 * through setMediaDto, clearMedia or removeOne, and each of these ends in notifyDataSetChanged,
 * which picks the view from the list's size and type. A video may only appear on its own, and a
 * longer list that contains one is refused before it is stored or shown. The video view is tagged
 * with its media so an unchanged video is not rebuilt, and the grid is reused while it is the
 * current child.
 */
package com.melvabex.joke.postedmodule.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.melvabex.joke.baselibrary.widget.gridview.NormalVerGLRVDecoration;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.IMediaViewControl;
import com.melvabex.joke.postedmodule.R;
import com.melvabex.joke.postedmodule.view.adapter.PublishPhotoAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PublishMediaView extends FrameLayout implements IMediaViewControl {

    /**
     * Created by the first accepted setMediaDto; clearMedia and removeOne do nothing while it is
     * null.
     */
    private List<PublishMediaRequest> mPublishMediaRequestList;

    public PublishMediaView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PublishMediaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PublishMediaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {

    }

    @Override
    public void setMediaDto(List<PublishMediaRequest> dtoList) {
        // A multi-item list that contains a video is refused before anything is stored.
        if (checkIllegalMediaList(dtoList)) {
            return;
        }

        if (mPublishMediaRequestList == null) {
            mPublishMediaRequestList = new ArrayList<>();
        }

        // The entries are copied into this view's own list, so later changes to dtoList do not
        // reach the view.
        mPublishMediaRequestList.clear();
        mPublishMediaRequestList.addAll(dtoList);
        notifyDataSetChanged();
    }

    @Override
    public void clearMedia() {
        if (mPublishMediaRequestList != null) {
            mPublishMediaRequestList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public void removeOne(int index) {
        if (mPublishMediaRequestList != null) {
            // An index at or past the end is ignored, but the view is still refreshed.
            if (index < mPublishMediaRequestList.size()) {
                mPublishMediaRequestList.remove(index);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public List<PublishMediaRequest> getDataList() {
        // Returns the live list, so edits made through it show up at the next
        // notifyDataSetChanged.
        return mPublishMediaRequestList;
    }

    @Override
    public void notifyDataSetChanged() {
        // 数据源合法检查，限制照片和视频不能混合添加
        if (checkIllegalMediaList(mPublishMediaRequestList)) {
            return;
        }

        // The list is read without a null check, so this relies on setMediaDto having created it.
        int mediaSize = mPublishMediaRequestList.size();

        if (mediaSize == 0) {
            clearView();
        } else if (mediaSize == 1) {
            // A single item counts as video only if its type is exactly "video"; any other type,
            // including null, shows the photo grid.
            if ("video".equals(mPublishMediaRequestList.get(0).getType())) {
                showVideo();
            } else {
                showPhoto();
            }
        } else if (mediaSize > 1) {
            showPhoto();
        }
    }

    @Override
    public void setMediaViewListener(IMediaViewListener listener) {
        this.mMediaViewListener = listener;
    }

    private IMediaViewListener mMediaViewListener;

    private void showVideo() {
        PublishMediaRequest firstMedia = mPublishMediaRequestList.get(0);

        // The child's tag holds the media it was built for, and the same native path means nothing
        // needs rebuilding.
        if (getChildCount() > 0) {
            Object tag = getChildAt(0).getTag();
            if (tag != null &&
                    tag instanceof PublishMediaRequest &&
                    ((PublishMediaRequest) tag).getNativePath().equals(firstMedia.getNativePath())) {
                // 视频都相同，就不再更新UI
                return;
            } else {
                // 视频不同，先清空UI
                clearView();
            }
        }

        int srcWidth = firstMedia.getMediaWidth();
        int srcHeight = firstMedia.getMediaHeight();

        // A zero width returns before anything is added, because the sizing below divides by it.
        if (srcWidth == 0) {
            return; // 尺寸不合法
        }

        int showWidth;
        int showHeight;

        // 横屏时：用固定宽度计算高度
        if (srcWidth > srcHeight) {
            showWidth = DensityUtil.dp2px(220);
            showHeight = showWidth * srcHeight / srcWidth;
        } else { // 竖屏时：用固定高度来计算宽度
            showHeight = DensityUtil.dp2px(258);
            showWidth = showHeight * srcWidth / srcHeight;
        }

        View videoView = inflate(getContext(), R.layout.layout_publish_media_video_view, null);
        videoView.setLayoutParams(new FrameLayout.LayoutParams(showWidth, showHeight));

        SimpleDraweeView simpleDraweeView = videoView.findViewById(R.id.sdv);
        // RelativeLayout.LayoutParams matches the thumbnail's parent in this layout, and the
        // thumbnail gets the same size as the root.
        simpleDraweeView.setLayoutParams(new RelativeLayout.LayoutParams(showWidth, showHeight));
        simpleDraweeView.setImageURI(Uri.fromFile(new File(firstMedia.getNativePath())));

        View viewDelete = videoView.findViewById(R.id.iv_delete);
        viewDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the whole list, and the refresh that follows removes this view.
                control().clearMedia();
            }
        });

        addView(videoView);
        // showVideo compares this tag by native path the next time it runs.
        videoView.setTag(firstMedia);
    }

    private PublishPhotoAdapter mPublishPhotoAdapter;
    private PublishPhotoAdapter.PublishPhotoListener mPublishPhotoListener;

    private void showPhoto() {
        // The existing grid's adapter was built on this same list field, so notifying it is
        // enough; requestLayout lets the wrap-content grid resize to the new number of rows.
        if (getChildCount() > 0 && getChildAt(0) instanceof RecyclerView) {
            mPublishPhotoAdapter.notifyDataSetChanged();
            getChildAt(0).requestLayout();
            return;
        }

        // Removes a video child, if there is one, before the grid is added.
        clearView();

        RecyclerView rv = createRecycleView();
        mPublishPhotoAdapter = new PublishPhotoAdapter(mPublishMediaRequestList);
        rv.setAdapter(mPublishPhotoAdapter);
        // Passes on any listener set earlier through setOnPublishPhotoListener.
        mPublishPhotoAdapter.setPublishPhotoListener(mPublishPhotoListener);
        addView(rv);
    }

    private RecyclerView createRecycleView() {
        RecyclerView rv = new RecyclerView(getContext());
        // Scrolling is disabled in both directions, so the grid lays out all its rows at
        // wrap-content height and does not scroll inside the frame.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止滑动
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rv.setLayoutManager(gridLayoutManager);
        rv.addItemDecoration(new NormalVerGLRVDecoration(getResources().getDimensionPixelOffset(R.dimen.select_photo_space), getResources().getDrawable(R.drawable.divider_all_photo_3dp_white)));
        rv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return rv;
    }

    public void setOnPublishPhotoListener(PublishPhotoAdapter.PublishPhotoListener publishPhotoListener) {
        // Stored so that grids created later also get it, and applied to the current adapter if
        // one exists.
        this.mPublishPhotoListener = publishPhotoListener;
        if (mPublishPhotoAdapter != null) {
            mPublishPhotoAdapter.setPublishPhotoListener(mPublishPhotoListener);
        }
    }

    private void clearView() {
        removeAllViews();
    }

    private boolean checkIllegalMediaList(List<PublishMediaRequest> list) {
        // Only lists of two or more items are checked; e.g. [photo, video] returns true, while
        // [video] or [photo, photo] returns false.
        if (list.size() > 1) {
            for (PublishMediaRequest request: list) {
             if ("video".equals(request.getType())) {
                   return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns this view as its IMediaViewControl; the video delete button uses it to clear the
     * media.
     */
    public IMediaViewControl control() {
        return this;
    }

    public interface IMediaViewListener{
        void onAddItemClick();
        void onItemDelete(PublishMediaRequest dto);
    }
}
