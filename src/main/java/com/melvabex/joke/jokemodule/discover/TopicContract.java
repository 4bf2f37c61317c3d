/*
 * Declares the view and presenter pair for the topic detail page: the presenter fetches one topic
 * by id and answers through the view's success or failure callback.
 */
package com.melvabex.joke.jokemodule.discover;

import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface TopicContract {
    interface View extends JokeListContract.View<Presenter> {
        void onTopicDetailSuccess(DiscoverListBean discoverListBeans);
        void onTopicDetailFailed(ErrorMsg errorMsg);
    }

    interface Presenter extends JokeListContract.Presenter {
        void getTopicDetail(String topicId);

    }
}
