/*
 * Pairs a selected JokeArticle with the key of the shared list it came from; JokeDetailActivity
 * posts it on EventBus when the user swipes to another article page.
 */
package com.melvabex.joke.jokemodule.data.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public class JokeDetailListSelectedEvent {

    public JokeArticle mJokeArticle;

    public String listHashCode;

    public JokeDetailListSelectedEvent(JokeArticle jokeArticle, String listHashCode) {
        this.mJokeArticle = jokeArticle;
        this.listHashCode = listHashCode;
    }


}
