/*
 * Serializable joke record that bundles the text, author, category, media, god comments and an
 * attached topic. It also holds counters, the viewer's liked, disliked, collected and deleted
 * flags, and several timestamps. Every field is public and also exposed through getters and
 * setters that only read or assign. Either path can therefore change state, and nothing here keeps
 * related values in step, such as liked and likeCount.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import java.io.Serializable;
import java.util.List;

/**
 * 段子实体对象
 */
public class JokeArticle implements Serializable {

    public String articleId;
    public String textContent;
    /**
     * Typed as the UserInfo entity from the db.table package, so the same object type serves both
     * this record and that table.
     */
    public UserInfo author;
    public String categoryCode;
    public List<JokeMedia> jokeMediaList;
    /**
     * Starts null. The getter returns this list itself rather than a copy, so a caller that edits
     * the returned list edits this article.
     */
    public List<JokeComment> godComments;
    /**
     * Reuses the DiscoverListBean type from the http bean package rather than a type of its own.
     */
    public DiscoverListBean topicV;
    /**
     * The three counters default to 0 until they are set.
     */
    public int likeCount;
    public int commentCount;
    public int shareCount;
    /**
     * The four flags default to false.
     */
    public boolean liked;
    public boolean disliked;
    public boolean collected;
    public boolean deleted;
    /**
     * A boxed Long, unlike the other two timestamps, so it can be null. Unboxing a null value into
     * a long throws NullPointerException.
     */
    public Long createTime;
    /**
     * Primitive long, so an unset value reads as 0 rather than null.
     */
    public long sourceTimeCreated;
    public long articleReadTime;
    /**
     * A separate field from likeCount; no code in this class ties the two together.
     */
    public int likeActionNum;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public UserInfo getAuthor() {
        return author;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public List<JokeMedia> getJokeMediaList() {
        return jokeMediaList;
    }

    public void setJokeMediaList(List<JokeMedia> jokeMediaList) {
        this.jokeMediaList = jokeMediaList;
    }

    public List<JokeComment> getGodComments() {
        return godComments;
    }

    public void setGodComments(List<JokeComment> godComments) {
        this.godComments = godComments;
    }

    public DiscoverListBean getTopicV() {
        return topicV;
    }

    public void setTopicV(DiscoverListBean topicV) {
        this.topicV = topicV;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public long getSourceTimeCreated() {
        return sourceTimeCreated;
    }

    public void setSourceTimeCreated(long sourceTimeCreated) {
        this.sourceTimeCreated = sourceTimeCreated;
    }

    public long getArticleReadTime() {
        return articleReadTime;
    }

    public void setArticleReadTime(long articleReadTime) {
        this.articleReadTime = articleReadTime;
    }

    public int getLikeActionNum() {
        return likeActionNum;
    }

    public void setLikeActionNum(int likeActionNum) {
        this.likeActionNum = likeActionNum;
    }
}
