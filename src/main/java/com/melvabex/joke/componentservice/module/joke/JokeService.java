/*
 * Contract that the joke module exposes through the component Router. It supplies the module's
 * fragments and performs navigation to joke details, returning whether the jump happened.
 * JokeUIRouterHelper resolves it by this interface's simple name.
 */
package com.melvabex.joke.componentservice.module.joke;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public interface JokeService {

    Fragment getHomeFragment();

    Fragment getChannelListFragment(String categoryId);

    Fragment getDiscoverDetailFragment();

    Fragment getDynamicFragment(int type,String tagUid);

    boolean gotoJokeDetail(Context context, String articleId, boolean isJumpAuthorPage, String commentId);

    boolean gotoJokeDetailFromBrowsePhoto(Context context, JokeArticle article, boolean isJumpAuthorPage);

    void refreshAttentionUnread();
}
