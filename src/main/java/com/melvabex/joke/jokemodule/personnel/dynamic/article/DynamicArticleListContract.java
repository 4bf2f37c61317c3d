/*
 * Declares the presenter and view roles for the dynamic article list on top of the generic joke
 * list contract. The presenter adds title, delete permission, deletion, page type and empty-image
 * lookups, and the view adds a callback for a finished delete.
 */
package com.melvabex.joke.jokemodule.personnel.dynamic.article;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListContract;

public class DynamicArticleListContract {
    public interface Presenter extends JokeListContract.Presenter {
        String getTitle();
        boolean canDeleteArticle();
        void deleteArticle(JokeArticle jokeArticle, int position);
        int getDynamicPageType();
        int getEmptyImgResourceId();
    }
    public interface View extends JokeListContract.View<DynamicArticleListContract.Presenter> {
        void onDeleteArticleSuccess(int position);
    }
}
