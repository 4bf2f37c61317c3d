/*
 * Defines the view and presenter pair for a joke article list. The presenter loads pages and
 * carries out like, dislike, share, collect and comment-like actions. The view receives the loaded
 * data, ends the refresh or load-more animation, triggers auto play, and shows empty or failed
 * states.
 */
package com.melvabex.joke.jokemodule.baselist;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseStatusView;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.jokemodule.baselist.adapter.JokeListBaseHolder;

import java.util.List;

public interface JokeListContract {

    interface View<P extends Presenter> extends BaseStatusView<P> {

        /**
         * In the fragment's implementation, the first argument is the whole list for the adapter,
         * the second is only the newly fetched page, and the flag means refresh.
         */
        void fillData(List<JokeArticle> resultList, List<JokeArticle> list, boolean more);

        /**
         * toRefresh selects which animation to end; in the fragment, noMoreData is read only on
         * the load-more path.
         */
        void finishLoadingAnim(boolean toRefresh, boolean noMoreData);

        void autoPlay();

        void autoPullRefresh();

        void showEmptyView();

        void showFailedView();

        boolean canAutoPlay();

    }

    interface Presenter extends BasePresenter {

        void loadData(boolean toRefresh);

        void dislikeArticle(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos);

        void likeArticle(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos);

        void shareArticle(JokeArticle jokeArticle, JokeListBaseHolder holder);

        void collectArticle(JokeListBaseHolder holder, JokeArticle jokeArticle, int pos);

        void likeGodComment(JokeComment commentsBean, ImageView ivDigg, TextView tvDigg);

    }

}
