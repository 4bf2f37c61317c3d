/*
 * A serializable wrapper that holds one JokeComment in a public, mutable field set by its only
 * constructor.
 */
package com.melvabex.joke.jokemodule.data.event;

import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.io.Serializable;

public class JokeCommentChangeEvent implements Serializable{

    public JokeComment mJokeComment;

    public JokeCommentChangeEvent(JokeComment jokeComment) {
        this.mJokeComment = jokeComment;
    }
}
