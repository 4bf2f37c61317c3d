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
import com.melvabex.joke.baselibrary.utils.VideoDurationConvertUtils;
import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import com.melvabex.joke.postedmodule.view.PostVideoFragment;

import java.io.File;
import java.util.List;

/**
 * 选择视频的网格：第一格拍摄，其余为本机视频，选中的显示高亮边
 */
public class PostVideoAdapter extends RecyclerView.Adapter<PostVideoAdapter.Holder> {

    private final List<PublishMediaRequest> mVideos;
    private final PostVideoFragment mFragment;
    private OnPostVideoListener mOnPostVideoListener;

    public PostVideoAdapter(List<PublishMediaRequest> videos, PostVideoFragment fragment) {
        mVideos = videos;
        mFragment = fragment;
    }

    public void setOnPostVideoListener(OnPostVideoListener onPostVideoListener) {
        mOnPostVideoListener = onPostVideoListener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout item = new FrameLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(120)));
        SimpleDraweeView cover = new SimpleDraweeView(parent.getContext());
        item.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.WHITE);
        label.setShadowLayer(2, 0, 0, Color.BLACK);
        item.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return new Holder(item, cover, label);
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final PublishMediaRequest video = mVideos.get(position);
        final boolean camera = video.getNativePath() == null;
        if (camera) {
            holder.cover.setImageURI((Uri) null);
            holder.itemView.setBackgroundColor(Color.parseColor("#333333"));
            holder.itemView.setPadding(0, 0, 0, 0);
            holder.label.setText("拍摄");
        } else {
            holder.cover.setImageURI(Uri.fromFile(new File(video.getNativePath())));
            boolean selected = mFragment != null && mFragment.positionSet.contains(position);
            holder.itemView.setBackgroundColor(selected ? Color.parseColor("#FFD100") : Color.TRANSPARENT);
            holder.itemView.setPadding(selected ? 6 : 0, selected ? 6 : 0, selected ? 6 : 0, selected ? 6 : 0);
            holder.label.setText(VideoDurationConvertUtils.secToTime(video.getVideoDuration(), true));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPostVideoListener == null) {
                    return;
                }
                int index = holder.getAdapterPosition();
                if (camera) {
                    mOnPostVideoListener.onOpenCamera();
                    return;
                }
                boolean wasSelected = mFragment != null && mFragment.positionSet.contains(index);
                mOnPostVideoListener.onClickVideo(video, index);
                boolean selected = mFragment != null && mFragment.positionSet.contains(index);
                if (selected != wasSelected) {
                    if (selected) {
                        mOnPostVideoListener.onSelected(video);
                    } else {
                        mOnPostVideoListener.onUnSelect(video);
                    }
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVideos == null ? 0 : mVideos.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView cover;
        final TextView label;

        Holder(View itemView, SimpleDraweeView cover, TextView label) {
            super(itemView);
            this.cover = cover;
            this.label = label;
        }
    }

    public interface OnPostVideoListener {
        void onSelected(PublishMediaRequest cameraPhoto);

        void onUnSelect(PublishMediaRequest cameraPhoto);

        void onOpenCamera();

        void onClickVideo(PublishMediaRequest cameraPhoto, int position);
    }
}
