/*
 * Adds two things to the shared joke list contract for the collection screen: uncollecting an
 * article and looking up an item's position by article id. It also adds a view callback for a
 * finished uncollect.
 */
package com.melvabex.joke.jokemodule.collect;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListContract;

/**
 * Description: 我的收藏模块
 */

public interface CollectListContract {

    interface Presenter extends JokeListContract.Presenter {

        void cancelCollect(JokeArticle jokeArticle, int position);

        int getItemPosition(String articleId);
    }

    interface View extends JokeListContract.View<Presenter> {

        /**
         * Receives the same position that was passed to cancelCollect.
         */
        void onCancelCollectSuccess(int position);
    }
}
