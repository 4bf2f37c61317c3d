/*
 * Adapts the shared joke list for the collection screen by adding a visible cancel-collect action
 * to every row. fillCommonData runs the base binding first, then shows the cancel label and
 * attaches its click handler. The click stops a video row's playback before telling the
 * CollectListItemListener, which must be set through setCollectListItemListener beforehand.
 */
package com.melvabex.joke.jokemodule.collect.adapter;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

public class JokeCollectListAdapter extends JokeListAdapter {

    private CollectListItemListener mCollectListItemListener;


    public JokeCollectListAdapter(Context mContext, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        super(mContext, onClickCommentListener);
    }

    @Override
    protected void fillCommonData(final JokeListBaseHolder holder, final JokeArticle jokeArticle, final int position) {
        super.fillCommonData(holder, jokeArticle, position);
        // Shown on every row this adapter binds, after the base class has filled the shared
        // fields.
        holder.mTvCancelCollect.setVisibility(View.VISIBLE);
        holder.mTvCancelCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video row is stopped before the listener runs, whether or not a listener is
                // set.
                if (holder instanceof JokeListVideoHolder) {//视频处理
                    ((JokeListVideoHolder) holder).autoStop();
                }
                // With no listener set, the click only stops video.
                if (mCollectListItemListener != null) {
                    // The position passed on is the one captured when this row was bound, not read
                    // again at click time.
                    mCollectListItemListener.onCancelCollectClick(holder, jokeArticle, position);
                }

            }
        });

    }

    /**
     * 收藏列表操作监听
     *
     * @param collectListItemListener
     */
    public void setCollectListItemListener(CollectListItemListener collectListItemListener) {
        this.mCollectListItemListener = collectListItemListener;
    }

    public interface CollectListItemListener {
        void onCancelCollectClick(JokeListBaseHolder jokeHolder, JokeArticle jokeArticle, int position);//删除收藏
    }
}
