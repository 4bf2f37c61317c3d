/*
 * Minimal serializable view of the joke that a comment belongs to. It holds only the joke's id and
 * text, with getters and setters that only read or assign.
 */
package com.melvabex.joke.componentservice.module.joke.bean;

import java.io.Serializable;

/**
 * 评论所属的资源（段子）
 */
public class JokeResource implements Serializable {

    /**
     * Shares its field name with JokeArticle.articleId, so both types carry the id the same way.
     */
    public String articleId;
    public String textContent;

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
}
