/*
 * Holds one first-level comment on an article: its id, the owning article id, text, author,
 * attached media, a like count and two flags. Fields are private and reached only through
 * accessors with no validation. Unlike the http beans, this class is not Serializable.
 */
package com.melvabex.joke.componentservice.module.CommentDetial;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;

import java.util.List;

/**
 * 文章一级评论bean
 */
public class CommentBean {
    private String belongArticleId;

    public List<JokeMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<JokeMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * 所属文章ID
     */
    public void setBelongArticleId(String belongArticleId) {
        this.belongArticleId = belongArticleId;
    }

    public String getBelongArticleId() {
        return belongArticleId;
    }

    /**
     * 评论ID
     */
    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }
    /**
     * 评论的图片集合
     */
    private List<JokeMedia> mediaList;
    private String commentId;

    /**
     * 评论内容
     */
    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
    /**
     * Several fields are declared below their accessors. Declaration order has no effect on
     * behavior.
     */
    private String content;

    /**
     * 评论的作者信息
     */
    public void setAuthor(UserInfo author) {
        this.author = author;
    }

    public UserInfo getAuthor() {
        return author;
    }
    private UserInfo author;


    /**
     * 是否是楼主
     */
    private boolean isGod;

    /**
     * 是否是楼主
     */
    public boolean isGod() {
        // The boolean pairs drop the field's is-prefix in their names: isGod and setGod read and
        // write isGod, and isUpVoted and setUpVoted read and write isUpVoted.
        return isGod;
    }

    public void setGod(boolean god) {
        isGod = god;
    }

    /**
     * 点赞数
     */
    public String getUpCount() {
        // upCount is stored as a String, so callers get whatever text was set, or null if it was
        // never set, and must parse it before doing arithmetic.
        return upCount;
    }

    public void setUpCount(String upCount) {
        this.upCount = upCount;
    }

    private String upCount;

    /**
     *是否已经点过赞
     */

    public boolean isUpVoted() {
        return isUpVoted;
    }

    public void setUpVoted(boolean upVoted) {
        isUpVoted = upVoted;
    }

    /**
     * Defaults to false until setUpVoted is called.
     */
    private boolean isUpVoted;

}
