/*
 * Wraps one JokeArticle in a public field; the constructor keeps the reference itself, so
 * receivers see the same article object.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public class BrowseLikeArticleChangeEvent {

    public JokeArticle jokeArticle;

    public BrowseLikeArticleChangeEvent(JokeArticle jokeArticle) {
        this.jokeArticle = jokeArticle;
    }
}
