/*
 * Extends the shared joke list contract for the card list: the presenter can also delete a card
 * and find an item's position by article id, and the view is told which position a finished delete
 * removed.
 */
package com.melvabex.joke.jokemodule.card;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface CardListContract {

    interface Presenter extends JokeListContract.Presenter {

        void deleteCard(JokeArticle jokeArticle, int position);

        /**
         * In CardtListPresenter this returns the first index in the loaded list whose article id
         * matches, or -1.
         */
        int getItemPosition(String articleId);

    }

    interface View extends JokeListContract.View<Presenter> {

        void onDeleteCardSuccess(int position);
    }
}
