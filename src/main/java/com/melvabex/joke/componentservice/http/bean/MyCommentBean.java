/*
 * Serializable record of one comment, exposed only through public fields, pairing the comment's
 * ids, text and media with the article it belongs to.
 */
package com.melvabex.joke.componentservice.http.bean;

import com.melvabex.joke.componentservice.db.table.UserInfo;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeMedia;

import java.io.Serializable;
import java.util.List;

public class MyCommentBean implements Serializable{

    public UserInfo user;
    public long time_created;
    public String commentId;
    public String firstLevelCommentId;
    public String content;
    public List<JokeMedia> mediaList;
    /**
     * The article object and the articleId string are set independently, so either one can be
     * present without the other.
     */
    public JokeArticle article;
    public String articleId;
}
