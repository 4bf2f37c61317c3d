/*
 * List adapter for a topic's articles that draws rows like the shared joke list but hides each
 * row's topic block.
 */
package com.melvabex.joke.jokemodule.discover;

import android.content.Context;
import android.view.View;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListAdapter;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.detail.comment.DetailCommentAdapter;

public class topicDetailAdapter extends JokeListAdapter {

    public topicDetailAdapter(Context mContext, DetailCommentAdapter.OnClickCommentListener onClickCommentListener) {
        super(mContext, onClickCommentListener);
    }

    @Override
    protected void fillCommonData(JokeListBaseHolder holder, JokeArticle dataBean, int position) {
        super.fillCommonData(holder, dataBean, position);
        // Runs after the base fill, so the hide comes last and wins over whatever the base class
        // set.
        holder.mLlTopic.setVisibility(View.GONE);
    }
}
