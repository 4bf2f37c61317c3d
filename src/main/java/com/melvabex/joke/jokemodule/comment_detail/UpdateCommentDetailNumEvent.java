/*
 * Wraps one JokeComment, set by the constructor and exposed as a public field, in a Serializable
 * event object.
 */
package com.melvabex.joke.jokemodule.comment_detail;

import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import java.io.Serializable;

public class UpdateCommentDetailNumEvent implements Serializable {
    public JokeComment jokeComment;

    public UpdateCommentDetailNumEvent(JokeComment jokeComment) {
        this.jokeComment = jokeComment;
    }
}
