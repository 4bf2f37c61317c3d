/*
 * Serializable holder for the first-level comment that a detail-page reply quotes. It carries the
 * author's nickname, the text, the replied user's id and any attached media. Each value is
 * reachable both as a public field and through getters and setters that only read or assign.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页回复所引用的一级评论
 */
public class DetailReplyFirstLevelComment implements Serializable {

    public String nickname;
    public String content;
    public String replyUserId;
    /**
     * Uses the same JokeMedia type as joke articles; it is left null until it is set.
     */
    public List<JokeMedia> mediaList;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyUserId() {
        return replyUserId;
    }

    public void setReplyUserId(String replyUserId) {
        this.replyUserId = replyUserId;
    }

    public List<JokeMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<JokeMedia> mediaList) {
        this.mediaList = mediaList;
    }
}
