package com.melvabex.joke.mymodule.view;

import android.content.res.ColorStateList;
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
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.module.my.FeedBackBean;

import java.io.File;

/**
 * 意见反馈的图片：已选图片带删除按钮，“添加”格用于选图
 */
public class FeedBackAdapter extends BaseRecycleAdapter<FeedBackBean, FeedBackAdapter.Holder> {

    private OnDeleteClick mOnDeleteClick;

    public void setOnDeleteClickListener(OnDeleteClick onDeleteClick) {
        mOnDeleteClick = onDeleteClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = ConvertUtils.dp2px(80);
        FrameLayout item = new FrameLayout(parent.getContext());
        item.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        SimpleDraweeView photo = new SimpleDraweeView(parent.getContext());
        item.addView(photo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(parent.getContext());
        item.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(item, photo, mark);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        FeedBackBean bean = getItemBean(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) holder.mark.getLayoutParams();
        if (bean.type == FeedBackBean.TYPE_ADD_PICTURE) {
            holder.photo.setImageURI((Uri) null);
            holder.itemView.setBackgroundColor(Color.parseColor("#F0F0F0"));
            holder.mark.setText("+");
            holder.mark.setTextSize(28);
            holder.mark.setTextColor(holder.markTextColors);
            holder.mark.setBackgroundColor(Color.TRANSPARENT);
            lp.gravity = Gravity.CENTER;
            holder.mark.setOnClickListener(null);
            holder.mark.setClickable(false);
        } else {
            holder.photo.setImageURI(bean.url == null ? null
                    : bean.url.contains("://") ? Uri.parse(bean.url) : Uri.fromFile(new File(bean.url)));
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            holder.mark.setText("×");
            holder.mark.setTextSize(18);
            holder.mark.setTextColor(Color.WHITE);
            holder.mark.setBackgroundColor(Color.parseColor("#80000000"));
            lp.gravity = Gravity.TOP | Gravity.END;
            holder.mark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnDeleteClick != null) {
                        mOnDeleteClick.onDeleteClickListener(position);
                    }
                }
            });
        }
        holder.mark.setLayoutParams(lp);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClickListener(position);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView photo;
        final TextView mark;
        final ColorStateList markTextColors;

        Holder(View itemView, SimpleDraweeView photo, TextView mark) {
            super(itemView);
            this.photo = photo;
            this.mark = mark;
            this.markTextColors = mark.getTextColors();
        }
    }

    public interface OnDeleteClick {
        void onDeleteClickListener(int position);
    }
}
