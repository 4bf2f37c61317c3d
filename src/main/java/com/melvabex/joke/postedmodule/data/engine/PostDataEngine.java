/*
 * Declares how an article is published: the caller passes the article request and a callback that
 * receives either the created JokeArticle or an ErrorMsg.
 */
package com.melvabex.joke.postedmodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.post.bean.PublishArticle;

public interface PostDataEngine extends BaseDataEngine {
     void publishArticle(PublishArticle publishArticle, ApiServiceManager.NetCallback<JokeArticle> netCallback);
}
