/*
 * Names the presenter and view for the liked-jokes list, adding nothing to JokeListContract.
 */
package com.melvabex.joke.jokemodule.personnel.like;

import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface JokeLikeListContract {

    interface Presenter extends JokeListContract.Presenter {
    }

    interface View extends JokeListContract.View<Presenter> {
    }
}
