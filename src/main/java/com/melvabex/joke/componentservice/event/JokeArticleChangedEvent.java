/*
 * Wraps one JokeArticle reference in a public field; the article object is passed through as is,
 * not copied.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

public class JokeArticleChangedEvent {

    public JokeArticle jokeArticle;

    public JokeArticleChangedEvent(JokeArticle jokeArticle) {
        this.jokeArticle = jokeArticle;
    }

}
