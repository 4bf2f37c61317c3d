/*
 * Serializable result holding an article list, an unread count and a flag, all as public fields.
 * isCanJumpKOLPage is a boxed Boolean with no accessor, so it stays null unless assigned, and
 * unboxing it in that state throws NullPointerException.
 */
package com.melvabex.joke.componentservice.http.bean;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;

import java.io.Serializable;
import java.util.List;

public class HomeAttentionListResult implements Serializable{

    public List<JokeArticle> articles;
    //用于控制人气王跳转地址是否跳转
    public Boolean isCanJumpKOLPage;
    /**
     * Defaults to 0 until set, so a missing count reads as no unread items.
     */
    public int unReadCount;

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public List<JokeArticle> getArticles() {
        return articles;
    }

    public void setArticles(List<JokeArticle> articles) {
        this.articles = articles;
    }
}
