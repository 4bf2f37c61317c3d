/*
 * Turns a JokeArticle into one of three view-type codes and inflates the list-item layout for a
 * given code. The adapter calls the two in turn, so they must stay consistent with each other.
 */
package com.melvabex.joke.jokemodule.baselist.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.R;

import org.apache.commons.collections4.CollectionUtils;

public class JokeListAdapterLogic {
    public static final int ITEM_TYPE_TEXT = 10102;
    public static final int ITEM_TYPE_PHOTO = 10103;
    public static final int ITEM_TYPE_VIDEO = 10104;


    /**
     * Classifies an article by its first media entry only: no media gives text, a first entry of
     * type "video" gives video, and anything else gives photo. For example, media [photo, video]
     * yields ITEM_TYPE_PHOTO.
     */
    public static int getItemViewType(JokeArticle itemBean) {
        if(CollectionUtils.isEmpty(itemBean.jokeMediaList)){
            return ITEM_TYPE_TEXT;
        }
        if("video".equals(itemBean.jokeMediaList.get(0).mediaType)){
            return ITEM_TYPE_VIDEO;
        }
        return ITEM_TYPE_PHOTO;
    }


    public static RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_TYPE_VIDEO:
                return new JokeListVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_article_list_item_video, parent, false));
            case ITEM_TYPE_PHOTO:
                return new JokeListPhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_article_list_item_photo, parent, false));
        }
        // The text type and any unrecognised code fall through to the base holder with the text
        // layout.
        return new JokeListBaseHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.joke_article_list_item_text, parent, false));
    }
}
