/*
 * Serializable request body for publishing a comment or reply. It names the user and the article,
 * optionally the first-level and replied-to comment ids, and carries the text and a list of media
 * items. Every field starts null and is filled by setters.
 */
package com.melvabex.joke.componentservice.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发布评论或回复的请求
 */
public class PublishCommentRequest implements Serializable {

    private String userId;
    private String articleId;
    /**
     * Both comment ids are plain strings with no checks here, so leaving them null or setting them
     * is entirely up to the caller.
     */
    private String firstCommentId;
    private String replyCommentId;
    private String content;
    /**
     * The list is stored and returned as given, so changes the caller makes after setMediaReqList
     * show up in this request.
     */
    private List<PublishMediaRequest> mediaReqList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getFirstCommentId() {
        return firstCommentId;
    }

    public void setFirstCommentId(String firstCommentId) {
        this.firstCommentId = firstCommentId;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }

    public void setReplyCommentId(String replyCommentId) {
        this.replyCommentId = replyCommentId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<PublishMediaRequest> getMediaReqList() {
        return mediaReqList;
    }

    public void setMediaReqList(List<PublishMediaRequest> mediaReqList) {
        this.mediaReqList = mediaReqList;
    }
}
