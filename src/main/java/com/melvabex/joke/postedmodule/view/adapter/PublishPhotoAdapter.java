/*
 * Shows the media picked for a new post in a RecyclerView, one cell per entry of the shared list,
 * followed by an extra "+" cell while more can still be added. getItemCount and getItemViewType
 * both read the list live, so the caller must change the same list it passed in and then notify
 * the adapter. A click looks up the holder's current position and goes to the listener either as
 * an add request or as a tap on one photo index, and both calls pass the whole list.
 */
package com.melvabex.joke.postedmodule.view.adapter;

import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;

import java.io.File;
import java.util.List;

/**
 * 发帖时已选的图片，末尾一格用于继续添加（最多 MAX_COUNT 张，视频时不能添加）
 */
public class PublishPhotoAdapter extends RecyclerView.Adapter<PublishPhotoAdapter.Holder> {

    /**
     * Upper bound on the list size: at 9 entries canAdd returns false and the add cell disappears.
     */
    public static final int MAX_COUNT = 9;
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    /**
     * Kept by reference, not copied by the constructor, so the listener receives this same list.
     */
    private final List<PublishMediaRequest> mDtoList;
    private PublishPhotoListener mPublishPhotoListener;

    public PublishPhotoAdapter(List<PublishMediaRequest> dtoList) {
        mDtoList = dtoList;
    }

    public void setPublishPhotoListener(PublishPhotoListener publishPhotoListener) {
        mPublishPhotoListener = publishPhotoListener;
    }

    /**
     * True only while under MAX_COUNT and the first entry's type is not "video". For example, 3
     * photos give true, a single "video" entry gives false and an empty list gives true. Only
     * entry 0's type is checked.
     */
    private boolean canAdd() {
        return mDtoList.size() < MAX_COUNT && (mDtoList.isEmpty() || !"video".equals(mDtoList.get(0).getType()));
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the data can only be the trailing add cell, because getItemCount adds at
        // most one extra cell.
        return position < mDtoList.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell builds both the image and the "+" label, and the view type only decides which
        // one shows and whether the grey background is set. RecyclerView reuses holders only
        // within one view type, so that choice made here holds for the holder's lifetime.
        FrameLayout item = new FrameLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(110)));
        SimpleDraweeView photo = new SimpleDraweeView(parent.getContext());
        item.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView add = new TextView(parent.getContext());
        add.setText("+");
        add.setTextSize(32);
        add.setTextColor(Color.parseColor("#999999"));
        item.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (viewType == TYPE_ADD) {
            item.setBackgroundColor(Color.parseColor("#F0F0F0"));
        } else {
            add.setVisibility(View.GONE);
        }
        return new Holder(item, photo);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        if (getItemViewType(position) == TYPE_PHOTO) {
            String path = mDtoList.get(position).getNativePath();
            if (path != null) {
                holder.photo.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublishPhotoListener == null) {
                    return;
                }
                // The position is read at click time rather than captured at bind time, because
                // items may have moved since binding. NO_POSITION means the holder no longer maps
                // to an item, so the click is dropped.
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                if (getItemViewType(index) == TYPE_ADD) {
                    mPublishPhotoListener.onAddClick(mDtoList);
                } else {
                    mPublishPhotoListener.onPhotoClick(index, mDtoList);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, 4 photos give 5 cells, 9 photos give 9 cells, and a single video gives 1
        // cell.
        return mDtoList.size() + (canAdd() ? 1 : 0);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView photo;

        Holder(View itemView, SimpleDraweeView photo) {
            super(itemView);
            this.photo = photo;
        }
    }

    public interface PublishPhotoListener {
        void onAddClick(List<PublishMediaRequest> dtoList);

        void onPhotoClick(int position, List<PublishMediaRequest> dtoList);
    }
}
