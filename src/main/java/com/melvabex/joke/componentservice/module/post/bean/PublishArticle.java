/*
 * Request data for publishing a joke: the poster's id, a title, the text and a list of media
 * descriptions. Unlike the other beans its fields are private, so code fills them through the
 * setters.
 */
package com.melvabex.joke.componentservice.module.post.bean;

import com.melvabex.joke.componentservice.http.bean.PublishMediaRequest;
import java.io.Serializable;
import java.util.List;

/**
 * 发布段子的请求
 */
public class PublishArticle implements Serializable {

    private String userId;
    private String title;
    private String content;
    /**
     * Null until setMediaReqList is called. The setter stores the given list itself rather than a
     * copy, so later edits to that list show up here.
     */
    private List<PublishMediaRequest> mediaReqList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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
