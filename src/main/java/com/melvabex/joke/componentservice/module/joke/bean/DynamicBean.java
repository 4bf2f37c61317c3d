/*
 * Serializable entry holding one JokeArticle and one MyCommentBean. The comment field is reached
 * through getMyComment and setMyComment, so the accessor names differ from the field name.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import com.melvabex.joke.componentservice.http.bean.MyCommentBean;

import java.io.Serializable;

public class DynamicBean implements Serializable {

    private JokeArticle article;
    private MyCommentBean comment;

    public JokeArticle getArticle() {
        return article;
    }

    public void setArticle(JokeArticle article) {
        this.article = article;
    }

    public MyCommentBean getMyComment() {
        return comment;
    }

    public void setMyComment(MyCommentBean myComment) {
        this.comment = myComment;
    }
}
