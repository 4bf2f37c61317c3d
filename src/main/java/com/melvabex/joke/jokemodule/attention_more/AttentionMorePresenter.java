/*
 * Fetches pages of the attention-more list from the article data engine and forwards each result
 * to the view, tagged with the refresh flag it was called with. The engine is built in the
 * constructor through start, so it exists before any request.
 */
package com.melvabex.joke.jokemodule.attention_more;

import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;
import com.melvabex.joke.jokemodule.data.engine.EngineFactory;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AttentionMorePresenter extends BaseMvpPresenter<AttentionMoreContract.View> implements AttentionMoreContract.Presenter {
    private ArticleDataEngine mDataEngine;

    public AttentionMorePresenter() {
        start();
    }

    @Override
    public void start() {
        // The factory supplies the engine by its class.
        mDataEngine = EngineFactory.getInstance().buildEngine(ArticleDataEngine.class);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void getKOLArticles(Long lastKOLTime, boolean isRefresh) {
        // Each emitted list becomes a success callback and an error becomes a failure callback;
        // both carry the caller's isRefresh so the view can tell replace from append.
        mDataEngine.getAttentionMoreList(lastKOLTime).subscribe(new Observer<List<AttentionMoreBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<AttentionMoreBean> value) {
                getView().onGetKOLArticlesSuccess(isRefresh, value);
            }

            @Override
            public void onError(Throwable e) {
                getView().onGetKOLArticlesFailed(isRefresh);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
