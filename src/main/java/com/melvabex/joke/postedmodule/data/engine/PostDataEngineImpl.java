/*
 * Publishes an article through the shared ApiServiceManager. It takes the post API service's
 * observable for the article and hands it to the manager's request method, along with a callback
 * that forwards the outcome.
 */
package com.melvabex.joke.postedmodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.post.bean.PublishArticle;

import io.reactivex.Observable;

public class PostDataEngineImpl implements PostDataEngine {
    @Override
    public void publishArticle(PublishArticle publishArticle, final ApiServiceManager.NetCallback<JokeArticle> callback) {
        Observable<BaseResponse<JokeArticle>> observable = ApiServiceManager.getInstance().getPostApiService().publishArticle(publishArticle);
        // The inner callback only relays onFailed and onSucceed to the caller's callback
        // unchanged, so threading and error mapping come from ApiServiceManager.request.
        ApiServiceManager.getInstance().request(observable, new ApiServiceManager.NetCallback<JokeArticle>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(JokeArticle jokeArticle) {
                callback.onSucceed(jokeArticle);
            }
        });
    }
}
