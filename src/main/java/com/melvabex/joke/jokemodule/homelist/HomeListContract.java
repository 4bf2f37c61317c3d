/*
 * Home list contract that adds one view call, hiding the first background, to the base joke list
 * contract.
 */
package com.melvabex.joke.jokemodule.homelist;

import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface HomeListContract {

    interface View<P extends Presenter> extends JokeListContract.View<P> {
        void hideFirstBg();
    }

    interface Presenter extends JokeListContract.Presenter{

    }

}
