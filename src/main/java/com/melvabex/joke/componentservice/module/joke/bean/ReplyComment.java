/*
 * Serializable pair of text and media list that JokeComment holds as replyComment.
 * getReplyMediaList and setReplyMediaList read and write the mediaList field under a different
 * name.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;
import java.util.List;

public class ReplyComment implements Serializable {
    public String content;
    public List<JokeMedia> mediaList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<JokeMedia> getReplyMediaList() {
        return mediaList;
    }

    public void setReplyMediaList(List<JokeMedia> replyMediaList) {
        this.mediaList = replyMediaList;
    }
}
