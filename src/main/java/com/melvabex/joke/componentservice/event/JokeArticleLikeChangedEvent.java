/*
 * Pairs a JokeArticle with a liked flag; both fields are public and are declared below the
 * constructor that assigns them.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public class JokeArticleLikeChangedEvent {

    public JokeArticleLikeChangedEvent(JokeArticle jokeArticle, boolean liked) {
        this.jokeArticle = jokeArticle;
        this.liked = liked;
    }

    public JokeArticle jokeArticle;

    public boolean liked;

}
