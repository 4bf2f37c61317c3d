/*
 * Holds one public showArticle flag, set once by the constructor.
 */
package com.melvabex.joke.componentservice.event;

public class HomeAttentionShowArticleEvent {

    public boolean showArticle;

    public HomeAttentionShowArticleEvent(boolean showArticle) {
        this.showArticle = showArticle;
    }
}
