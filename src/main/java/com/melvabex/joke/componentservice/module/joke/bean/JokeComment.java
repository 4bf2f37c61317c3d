/*
 * Serializable model of a comment, carrying its ids, text, media, author, counts, flags and
 * optional reply context. Fields are public and also reachable through getters and setters, some
 * of which use other names: getBelongCommentId and setBelongCommentId read and write
 * firstLevelCommentId, and isGodComment and setGodComment map to god. copyId copies only the
 * identifying fields from another comment and leaves content and counts untouched.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.db.table.UserInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 段子评论实体对象
 */
public class JokeComment implements Serializable {

    /**
     * id is a boxed Long and can be null, unlike the int and long fields, which default to 0.
     */
    public Long id;
    public String content;
    public String commentId;
    public List<JokeMedia> mediaList;
    public UserInfo author;
    public int replyCount;
    public int likeCount;
    public boolean liked;
    public long createTime;
    public boolean canDelete;
    public boolean god;
    /**
     * 段子的id
     */
    public String belongArticleId;
    /**
     * 最顶层的id
     */
    public String firstLevelCommentId;
    /**
     * deleted is a boxed Boolean with three states: null, true and false. Unboxing it while it is
     * null throws a NullPointerException.
     */
    public Boolean deleted;
    public UserInfo replyUser;
    public ReplyComment replyComment;
    public DetailReplyFirstLevelComment detailReplyFirstLevelComment;
    public JokeResource resource;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBelongArticleId() {
        return belongArticleId;
    }

    public void setBelongArticleId(String belongArticleId) {
        this.belongArticleId = belongArticleId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public List<JokeMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<JokeMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public UserInfo getAuthor() {
        return author;
    }

    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public UserInfo getReplyUser() {
        return replyUser;
    }

    public void setReplyUser(UserInfo replyUser) {
        this.replyUser = replyUser;
    }

    /**
     * Despite its name, this accessor is backed by firstLevelCommentId, so it returns the same
     * value as that public field.
     */
    public String getBelongCommentId() {
        return firstLevelCommentId;
    }

    public void setBelongCommentId(String belongCommentId) {
        this.firstLevelCommentId = belongCommentId;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isGodComment() {
        return god;
    }

    public void setGodComment(boolean godComment) {
        this.god = godComment;
    }

    public ReplyComment getReplyComment() {
        return replyComment;
    }

    public void setReplyComment(ReplyComment replyComment) {
        this.replyComment = replyComment;
    }

    public DetailReplyFirstLevelComment getDetailReplyFirstLevelComment() {
        return detailReplyFirstLevelComment;
    }

    public void setDetailReplyFirstLevelComment(DetailReplyFirstLevelComment detailReplyFirstLevelComment) {
        this.detailReplyFirstLevelComment = detailReplyFirstLevelComment;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * Takes over the four identifiers from result and keeps everything else. For example, a
     * comment holding text "hi" and likeCount 0 receives result's commentId, id, belongArticleId
     * and firstLevelCommentId, while its text and count stay the same. A null result changes
     * nothing.
     */
    public void copyId(JokeComment result) {
        if(result!=null){
            this.setCommentId(result.getCommentId());
            this.setId(result.getId());
            this.setBelongArticleId(result.getBelongArticleId());
            // This goes through setBelongCommentId, so it is firstLevelCommentId that gets copied.
            this.setBelongCommentId(result.getBelongCommentId());
        }
    }
}
