/*
 * Shows the media items of one comment as square thumbnails in a RecyclerView. getItemViewType
 * maps each item's mediaType string to one of four type codes, onCreateViewHolder inflates the
 * matching layout and holder, and onBindViewHolder resizes the cell, loads the item's cover URL
 * and sets a click handler. Every cell reports the comment passed to the constructor, together
 * with the tapped position, to a registered OnClickPhotoListener.
 */
package com.melvabex.joke.jokemodule.comment_detail.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ScreenUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.melvabex.joke.base.baselibrary.image.MyImageLoaderHelper;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;

import java.util.List;

public class FirstCommentPhotoAdapter extends RecyclerView.Adapter  {
    /**
     * Its size drives getItemCount and its indexes are the adapter positions, so changes to it
     * need the adapter to be notified.
     */
    private List<JokeMedia> jokeMedia;
    private Context context;
    private int width4MultiPhoto;

    /**
     * These codes must stay identical to the case labels in onCreateViewHolder and the returns in
     * getItemViewType; any other value is built as a normal holder.
     */
    private final int viewTypeGifMulti = 1, viewTypeVideoMulti = 2
            , viewTypeLongMulti = 5, viewTypeNormal = 6; //type小分支

    public FirstCommentPhotoAdapter(JokeComment jokeComment, List<JokeMedia> jokeMedia, Context context) {
        this.jokeMedia = jokeMedia;
        this.context = context;
        this.mJokeComment=jokeComment;
    }

    private OnClickPhotoListener onClickPhotoListener;
    /**
     * The one comment every cell reports on click; it is set only in the constructor, as this
     * adapter has no setter for it.
     */
    private JokeComment mJokeComment;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown view types, and viewTypeNormal itself, fall to the default branch; inflating
        // against parent with false gives the view layout params without attaching it.
        switch (viewType) {
            case viewTypeGifMulti:
                return new PhotoViewHolder4GifMulti(LayoutInflater.from(context).
                        inflate(R.layout.item_photo_gif_multi, parent, false));
            case viewTypeVideoMulti:
                return new PhotoViewHolder4VideoMulti(LayoutInflater.from(context).
                        inflate(R.layout.item_photo_video_multi, parent, false));
            case viewTypeLongMulti:
                return new PhotoViewHolder4LongMulti(LayoutInflater.from(context).
                        inflate(R.layout.item_photo_long_multi, parent, false));
            default:
                return new PhotoViewHolder4Normal(LayoutInflater.from(context).
                        inflate(R.layout.item_photo_normal, parent, false));

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Sizing runs first on each bind, so a recycled view gets the square size again before its
        // image is loaded.
        adjust(holder);
        if (holder instanceof PhotoViewHolder4GifMulti) {
            showGif((PhotoViewHolder4GifMulti) holder, position);
        } else if (holder instanceof PhotoViewHolder4LongMulti) {
            showLong((PhotoViewHolder4LongMulti) holder, position);
        } else if (holder instanceof PhotoViewHolder4VideoMulti) {
            showVideo((PhotoViewHolder4VideoMulti) holder, position);
        } else {
            showNormal((PhotoViewHolder4Normal) holder, position);
        }
        // A new listener replaces the old one on each bind; it passes the position captured at
        // bind time and does nothing while no OnClickPhotoListener is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPhotoListener!=null) {
                    onClickPhotoListener.clickPhoto(mJokeComment, position);
                }
            }
        });
    }
    private void adjust(RecyclerView.ViewHolder holder) {
        int screenWidth = ScreenUtils.getScreenWidth();
        // Two paddings and two gaps come off the screen width before splitting it into three
        // columns; e.g. width 1080 with paddings 40 and 20 and gap 10 gives (1080-40-20-20)/3 =
        // 333, the remainder dropped by integer division.
        width4MultiPhoto = (screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.godcomment_paddingLeftRight) - context.getResources().
                getDimensionPixelOffset(R.dimen.comment_paddingRight) -
                context.getResources().getDimensionPixelOffset(R.dimen.published_comment_photo_space) * 2) / 3;
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        layoutParams.width = width4MultiPhoto;
        // Equal width and height make each cell a square regardless of the image's shape.
        layoutParams.height = width4MultiPhoto;
    }

    public class PhotoViewHolder4Normal extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_normal)
        SimpleDraweeView iv_normal;

        public PhotoViewHolder4Normal(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showNormal(PhotoViewHolder4Normal holder, int position) {
        // Only the cover URL is loaded; the gif, long and video show methods load coverUrl the
        // same way.
        MyImageLoaderHelper.with(context).load(jokeMedia.get(position).coverUrl).target(holder.iv_normal)
                .execute();

    }

    public class PhotoViewHolder4LongMulti extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_long)
        SimpleDraweeView iv_long;

        public PhotoViewHolder4LongMulti(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showLong(PhotoViewHolder4LongMulti holder, int position) {
        MyImageLoaderHelper.with(context).load(jokeMedia.get(position).coverUrl).target(holder.iv_long)
                .execute();
    }


    public class PhotoViewHolder4VideoMulti extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_video)
        SimpleDraweeView iv_video;

        public PhotoViewHolder4VideoMulti(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showVideo(PhotoViewHolder4VideoMulti holder, int position) {
        MyImageLoaderHelper.with(context).load(jokeMedia.get(position).coverUrl).target(holder.iv_video)
                .execute();
    }

    public class PhotoViewHolder4GifMulti extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gif)
        SimpleDraweeView iv_gif;

        public PhotoViewHolder4GifMulti(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void showGif(PhotoViewHolder4GifMulti holder, int position) {
        MyImageLoaderHelper.with(context).load(jokeMedia.get(position).coverUrl).target(holder.iv_gif).execute();
    }

    @Override
    public int getItemViewType(int position) {
        JokeMedia photo = jokeMedia.get(position);
        // The literal-first equals lets a null mediaType fall through to the normal type instead
        // of throwing; matching is exact and case-sensitive.
        if ("gif".equals(photo.mediaType)) {
            return viewTypeGifMulti;
        } else if ("longPic".equals(photo.mediaType)) {
            return viewTypeLongMulti;
        } else if ("video".equals(photo.mediaType)) {
            return viewTypeVideoMulti;
        } else {
            return viewTypeNormal;
        }
    }

    @Override
    public int getItemCount() {
        return jokeMedia.size();
    }
    public void setOnClickPhotoListener(OnClickPhotoListener onClickPhotoListener) {
        this.onClickPhotoListener=onClickPhotoListener;
    }

    /**
     * Receives the adapter's comment and the media position of the tapped cell.
     */
    public interface OnClickPhotoListener {
        void clickPhoto(JokeComment jokeComment, int position);
    }
}
