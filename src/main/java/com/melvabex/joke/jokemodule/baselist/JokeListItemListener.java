/*
 * Declares the callbacks a joke list row reports user actions through. Most pass the row's holder,
 * the article and its position, while photo clicks pass the clicked view with its image grid and
 * the enclosing list, and topic tag clicks pass only the tag's bean.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.melvabex.joke.baselibrary.widget.gridview.ImageGridView;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListVideoHolder;

public interface JokeListItemListener {

    void onLikeClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    void onDislikeClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    void onShareClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    void onCommentClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    void onWechatShareClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    void onItemClicked(JokeListBaseHolder holder, JokeArticle jokeArticle, int position);

    /**
     * Unlike the other article callbacks, this one receives no holder; the grid and the parent
     * list view are passed in its place.
     */
    void onPhotoClicked(JokeArticle jokeArticle, int position, View clickView, ImageGridView recycleView, RecyclerView parentView);

    /**
     * Takes the video holder type rather than the base holder.
     */
    void onVideoFullScreenBtnClicked(JokeListVideoHolder holder, JokeArticle jokeArticle, int position);

    void onTopicTagClicked(DiscoverListBean discoverDetailBean);
}
