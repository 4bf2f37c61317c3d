/*
 * Extends the shared joke list adapter so the home screen gets a callback for each bound row.
 * After the base class binds a row, the holder and its position go to the registered listener.
 * Nothing extra happens when no listener is set.
 */
package com.melvabex.joke.jokemodule.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

public class HomeListAdapter extends JokeListAdapter {

    private Context context;
    private OnHomeListDeleteListener onHomeListDeleteListener;


    public HomeListAdapter(Context mContext, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        super(mContext,onClickCommentListener);
        this.context = mContext;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only rows whose holder is a JokeListBaseHolder reach the listener, so other holder types
        // bind normally with no callback.
        if (holder instanceof  JokeListBaseHolder){
            if (onHomeListDeleteListener != null){
                onHomeListDeleteListener.onHomeItemDelete((JokeListBaseHolder)holder, position);
            }
        }

    }

    public void setOnHomeListDeleteListener(OnHomeListDeleteListener onHomeListDeleteListener) {
        this.onHomeListDeleteListener = onHomeListDeleteListener;
    }

    /**
     * Called on every bind, including rebinds of a recycled row.
     */
    public interface OnHomeListDeleteListener {
         void onHomeItemDelete(JokeListBaseHolder holder, int position);
    }

}
