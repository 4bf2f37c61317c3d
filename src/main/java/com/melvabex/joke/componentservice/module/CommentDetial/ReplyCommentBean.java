/*
 * Holds one reply under a comment, including both the replying author and the user being replied
 * to, plus counts, a creation time and flags. All state sits in private fields reached through
 * unvalidated accessors, and the class is not Serializable.
 */
package com.melvabex.joke.componentservice.module.CommentDetial;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;

import java.util.List;

/**
 * 二级评论回复实体类
 */

public class ReplyCommentBean {


    private String belongArticleId;
    private String commentId;
    private String content;
    private UserInfo author;
    /**
     * Read and written through getReplyAuthor and setReplyAuthor, not through replyUser-named
     * accessors.
     */
    private UserInfo replyUser;
    /**
     * replyCount, likeCount and down are plain ints, so they read 0 until set.
     */
    private int replyCount;
    private int likeCount;
    private int down;
    private boolean god;
    /**
     * The creation time is kept as an unparsed String, so any formatting or ordering is left to
     * the caller.
     */
    private String createTime;
    private boolean isLiked;

    private List<JokeMedia> mediaList;


    public void setBelongArticleId(String belongArticleId) {
        this.belongArticleId = belongArticleId;
    }

    public String getBelongArticleId() {
        return belongArticleId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * 内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    /**
     * 评论作者
     */
    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public UserInfo getAuthor() {
        return author;
    }


    /**
     * 回复数量
     */
    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    /**
     * 点赞数量
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * 踩
     */
    public void setDown(int down) {
        this.down = down;
    }

    public int getDown() {
        return down;
    }

    /**
     * 是否是楼主
     */
    public void setGod(boolean god) {
        this.god = god;
    }

    /**
     * getGod and isGod further down both return the same god field, so either accessor gives the
     * same result.
     */
    public boolean getGod() {
        return god;
    }


    /**
     * 评论时间
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<JokeMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<JokeMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Accessors for replyUser. Note that author holds the reply's own writer, while this pair
     * holds the user being replied to.
     */
    public UserInfo getReplyAuthor() {
        return replyUser;
    }

    public void setReplyAuthor(UserInfo replyAuthor) {
        replyUser = replyAuthor;
    }

    public boolean isGod() {
        return god;
    }

    /**
     * Reads and writes isLiked, which defaults to false.
     */
    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }
}
