/*
 * Backs a grid of photos chosen for a comment, showing each as a normal, animated or long image
 * with a delete icon. getItemViewType turns each item's image type into a view type, and
 * onCreateViewHolder picks the matching layout for it. onBindViewHolder lets the base adapter draw
 * the image before it wires up the delete icon. A tap on delete removes the item through the base
 * class and then tells the optional OnPhotoDeleteListener which position was removed.
 */
package com.melvabex.joke.jokemodule.detail.comment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.melvabex.joke.baselibrary.widget.gridview.GridViewAdapter;
import com.melvabex.joke.baselibrary.widget.gridview.GridViewItem;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.R2;

/**
 * 评论图片适配器
 */
@Deprecated
public class CommentGridViewAdapter extends GridViewAdapter {

    /**
     * Optional; when null, a delete still removes the item but nothing is notified.
     */
    private OnPhotoDeleteListener mOnPhotoDeleteListener;

    public CommentGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        int size = getItemCount();
        GridViewItem itemBean = getItemBean(position);
        if (size > 1) {
            switch (itemBean.getImageType()) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
            }
        } else if (size == 1) {
            switch (itemBean.getImageType()) {
                case 1:
                    return 1;
                case 2:
                    return 3;
                case 3:
                    return 2;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type has its own layout but shares one holder class, built with the current
        // item count and the inherited mLayoutType; an unknown view type yields null.
        switch (viewType) {
            case 1:
                //普通图片
                CommentChoosePhotoHolder viewHolderImage = new CommentChoosePhotoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.joke_comment_choose_gridview_item_image_normal, null, false),
                        getItemCount(), mLayoutType);
                return viewHolderImage;
            case 2:
                //动图
                CommentChoosePhotoHolder viewGif = new CommentChoosePhotoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.joke_comment_choose_gridview_item_image_gif, null, false),
                        getItemCount(), mLayoutType);
                return viewGif;
            case 3:
                //长图
                CommentChoosePhotoHolder viewLong = new CommentChoosePhotoHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.joke_comment_choose_gridview_item_image_long, null, false),
                        getItemCount(), mLayoutType);
                return viewLong;
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only builds CommentChoosePhotoHolder
        // instances.
        final CommentChoosePhotoHolder commentChoosePhotoHolder = (CommentChoosePhotoHolder) holder;
        commentChoosePhotoHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeToList(position);
                if (mOnPhotoDeleteListener != null) {
                    mOnPhotoDeleteListener.onPhotoDelete(position);
                }
            }
        });
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener onPhotoDeleteListener) {
        mOnPhotoDeleteListener = onPhotoDeleteListener;
    }

    public interface OnPhotoDeleteListener {
        void onPhotoDelete(int position);
    }

    /**
     * Adds the Butter Knife-bound delete icon to the base PhotoHolder.
     */
    public static class CommentChoosePhotoHolder extends PhotoHolder {
        @BindView(R2.id.iv_delete)
        ImageView mIvDelete;

        public CommentChoosePhotoHolder(View itemView, int count, int layoutType) {
            super(itemView, count, layoutType);
        }

    }

}
