/*
 * Defines the presenter and view pair for the attention-more list: the presenter fetches a page
 * from a timestamp cursor, and the view gets the list or a failure, each tagged as refresh or
 * page.
 */
package com.melvabex.joke.jokemodule.attention_more;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;

import java.util.List;

public interface AttentionMoreContract {
    interface Presenter extends BasePresenter {
        //isRefresh
        void getKOLArticles(Long lastKOLTime, boolean isRefresh);
    }

    interface View extends BaseView<Presenter> {
        //isRefresh
        void onGetKOLArticlesSuccess(boolean isRefresh, List<AttentionMoreBean> list);
        void onGetKOLArticlesFailed(boolean isRefresh);
    }

}
