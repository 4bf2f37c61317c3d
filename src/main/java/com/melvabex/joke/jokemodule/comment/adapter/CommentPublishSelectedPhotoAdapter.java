package com.melvabex.joke.jokemodule.comment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.luck.picture.lib.entity.LocalMedia;
import com.melvabex.joke.jokemodule.R;

import java.io.File;
import java.util.List;

/**
 * 发表评论时已选的图片：缩略图与删除按钮，删除直接从所给的列表中移除
 */
public class CommentPublishSelectedPhotoAdapter extends RecyclerView.Adapter<CommentPublishSelectedPhotoAdapter.Holder> {

    private final Context mContext;
    private List<LocalMedia> mData;
    private OnPhotoDeleteListener mOnPhotoDeleteListener;

    public CommentPublishSelectedPhotoAdapter(Context context) {
        mContext = context;
    }

    /**
     * Shows this list; deleting removes from it.
     */
    public void setData(List<LocalMedia> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setOnPhotoDeleteListener(OnPhotoDeleteListener onPhotoDeleteListener) {
        mOnPhotoDeleteListener = onPhotoDeleteListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = ConvertUtils.dp2px(72);
        FrameLayout item = new FrameLayout(mContext);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(size, size);
        lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.published_comment_photo_space);
        item.setLayoutParams(lp);
        SimpleDraweeView photo = new SimpleDraweeView(mContext);
        item.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView delete = new ImageView(mContext);
        delete.setImageResource(R.drawable.video_icon_back);
        delete.setBackgroundColor(Color.parseColor("#80000000"));
        item.addView(delete, new FrameLayout.LayoutParams(ConvertUtils.dp2px(20), ConvertUtils.dp2px(20), Gravity.TOP | Gravity.END));
        return new Holder(item, photo, delete);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        LocalMedia media = mData.get(position);
        String path = media.isCut() ? media.getCutPath() : media.getPath();
        if (path != null) {
            holder.photo.setImageURI(path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path)));
        }
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION || index >= mData.size()) {
                    return;
                }
                mData.remove(index);
                notifyItemRemoved(index);
                if (mOnPhotoDeleteListener != null) {
                    mOnPhotoDeleteListener.onPhotoDelete(index);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView photo;
        final ImageView delete;

        Holder(View itemView, SimpleDraweeView photo, ImageView delete) {
            super(itemView);
            this.photo = photo;
            this.delete = delete;
        }
    }

    public interface OnPhotoDeleteListener {
        void onPhotoDelete(int selectedIndex);
    }
}
