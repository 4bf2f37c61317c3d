/*
 * Serializable holder for one message-list entry. It carries plain fields (id, tag, title,
 * content, link, articleId, timeCreated) and references to a sender, an article and up to three
 * comments. Every field is set through a setter, with no constructor or validation. Any field may
 * therefore be null except the primitive timeCreated, which defaults to 0.
 */
package com.melvabex.joke.componentservice.http.bean;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import java.io.Serializable;

/**
 * 一条消息：互动消息带发送者、所涉评论与段子，系统消息带标题、内容与链接
 */
public class MessageListBean implements Serializable {

    private String id;
    private String tag;
    private String title;
    private String content;
    private String link;
    private String articleId;
    private long timeCreated;
    /**
     * Boxed so that an absent value can stay null; isDeleted returns that null, and unboxing it
     * directly in a condition throws NullPointerException.
     */
    private Boolean deleted;
    /**
     * Reuses the UserInfo type that UserInfoDao persists, though this class itself does no
     * database work.
     */
    private UserInfo sender;
    private JokeArticle article;
    /**
     * Three independent comment references; nothing in this class checks that they are related or
     * non-null.
     */
    private JokeComment currentComment;
    private JokeComment parentLevelComment;
    private JokeComment firstLevelComment;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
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

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public long getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    /**
     * Returns the boxed value as stored, so callers must handle null before treating it as true or
     * false.
     */
    public Boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public UserInfo getSender() {
        return sender;
    }

    public void setSender(UserInfo sender) {
        this.sender = sender;
    }

    public JokeArticle getArticle() {
        return article;
    }

    public void setArticle(JokeArticle article) {
        this.article = article;
    }

    public JokeComment getCurrentComment() {
        return currentComment;
    }

    public void setCurrentComment(JokeComment currentComment) {
        this.currentComment = currentComment;
    }

    public JokeComment getParentLevelComment() {
        return parentLevelComment;
    }

    public void setParentLevelComment(JokeComment parentLevelComment) {
        this.parentLevelComment = parentLevelComment;
    }

    public JokeComment getFirstLevelComment() {
        return firstLevelComment;
    }

    public void setFirstLevelComment(JokeComment firstLevelComment) {
        this.firstLevelComment = firstLevelComment;
    }
}
