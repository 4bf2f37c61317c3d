/*
 * Implements the joke module's service interface by handing each request to a screen or helper in
 * this module. Fragment getters build new fragment instances, the detail methods start the detail
 * activity, and the unread refresh delegates to the attention unread logic. No state is kept
 * between calls.
 */
package com.melvabex.joke.jokemodule;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.joke.JokeService;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.discover.TopicDetailFragment;
import com.melvabex.joke.jokemodule.home.HomeFragment;
import com.melvabex.joke.jokemodule.homelist.HomeListFragment;
import com.melvabex.joke.jokemodule.homelist.attention.AttentionUnreadLogic;
import com.melvabex.joke.jokemodule.personnel.dynamic.article.DynamicArticleListFragment;
import com.melvabex.joke.jokemodule.personnel.dynamic.comment.DynamicCommentListFragment;

import java.util.ArrayList;
import java.util.List;

public class JokeServiceImpl implements JokeService {


    @Override
    public Fragment getChannelListFragment(String specialId) {
        return HomeListFragment.newInstance(specialId);
    }

    @Override
    public Fragment getHomeFragment() {
        return HomeFragment.newInstance();
    }

    @Override
    public Fragment getDiscoverDetailFragment() {
        return TopicDetailFragment.newInstance();
    }

    @Override
    public boolean gotoJokeDetail(Context context, String jokeArticleId, boolean toCommentPlace, String from) {
        // Returns whatever the detail activity's start method reports, passing the source tag
        // through unchanged.
        return JokeDetailActivity.startActivity(context, jokeArticleId, toCommentPlace,from);
    }

    @Override
    public Fragment getDynamicFragment(int dynamicPageType, String ownerId) {
        // type 2 is the comment dynamic page
        if (dynamicPageType == 2) {
           return DynamicCommentListFragment.newInstance(ownerId,dynamicPageType);
        }
       // Every page type other than 2 gets the article list fragment; both fragments also receive
       // the type.
       return DynamicArticleListFragment.newInstance(ownerId,dynamicPageType);
    }

    @Override
    public void refreshAttentionUnread() {
        // Passes false to the unread refresh; what that flag selects is decided inside the unread
        // logic.
        AttentionUnreadLogic.refreshAttentionHasUnread(false);
    }

    @Override
    public boolean gotoJokeDetailFromBrowsePhoto(Context context, JokeArticle article, boolean toCommentPlace) {
        // Wraps the single article in a one-element list to use the activity's list-based entry.
        List<JokeArticle> articles = new ArrayList<>();
        articles.add(article);
        // The context must be an Activity or this cast throws ClassCastException; the source tag
        // is fixed to "default" and true is returned unconditionally.
        JokeDetailActivity.startActivity((Activity) context,  articles, false, null, toCommentPlace, "default");
        return true;
    }
}
