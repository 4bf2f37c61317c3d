package com.melvabex.joke.jokemodule.history;

import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public interface HistoryContract {

    interface Presenter extends JokeListContract.Presenter {

        void deleteMyHistory();
    }

    interface View extends JokeListContract.View<Presenter> {
    }
}
