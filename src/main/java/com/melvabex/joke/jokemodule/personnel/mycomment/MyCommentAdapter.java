/*
 * Adapter for the user's own comments. Every row uses the same item layout, but a comment whose
 * first attached media is a video gets a MyCommentVideoHolder and any other comment gets a
 * MyCommentHolder. It also gives the auto-play helper the row count and each row's video URL, and
 * hands one comment listener to every holder it binds.
 */
package com.melvabex.joke.jokemodule.personnel.mycomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.joke.baselibrary.base.adapter.BaseRecycleAdapter;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;
import com.melvabex.joke.jokemodule.R;
import com.melvabex.joke.jokemodule.baselist.autoplay.IAutoDataProvider;

public class MyCommentAdapter extends BaseRecycleAdapter<MyCommentBean, RecyclerView.ViewHolder> implements IAutoDataProvider {

    private static final int ITEM_TYPE_VIDEO = 1;  // 视频评论
    private static final int ITEM_TYPE_NORMAL = 2; //普通评论

    private Context context;
    private MyCommentHolder.OnCommentListener onCommentListener;

    public MyCommentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout and differ only in the holder class. Any unknown
        // type falls back to the plain holder.
        switch (viewType) {
            case ITEM_TYPE_VIDEO:
                return new MyCommentVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_my_comment, parent, false));
            case ITEM_TYPE_NORMAL:
                return new MyCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_my_comment, parent, false));
            default:
                return new MyCommentHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_my_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyCommentHolder myCommentHolder = (MyCommentHolder) holder;
        MyCommentBean myCommentBean = getItemBean(position);
        if (myCommentBean == null) {
            return;
        }
        myCommentHolder.fillData(myCommentBean, position);
        // The listener is set again on each bind, so a holder reused for another row always gets
        // the current listener.
        myCommentHolder.setOnCommentListener(onCommentListener);
    }

    @Override
    public int getItemViewType(int position) {
        MyCommentBean myCommentBean = getItemBean(position);
        // Only the first media item decides the type. A comment with [video, image] is a video
        // row, one with [image, video] is a normal row, and a null bean or a bean with no media is
        // normal.
        if (myCommentBean != null && ObjectUtils.isNotEmpty(myCommentBean.mediaList)) {
            if (myCommentBean.mediaList.get(0).mediaType.equals("video")) {
                return ITEM_TYPE_VIDEO;
            }
        }
        return ITEM_TYPE_NORMAL;
    }

    public void setOnCommentListener(MyCommentHolder.OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
        // Rebinds all rows so holders already on screen pick up the new listener.
        notifyDataSetChanged();
    }

    @Override
    public String getVideoUrl(int position) {
        MyCommentBean myCommentBean = getItemBean(position);
        if (ObjectUtils.isNotEmpty(myCommentBean.mediaList)) {
            JokeMedia media = myCommentBean.mediaList.get(0);
            if (media.getMediaType().equals("video")) {
                return media.mediaUrl;
            }
        }
        return null;
    }

    @Override
    public int getDataCount() {
        return getItemCount();
    }
}
