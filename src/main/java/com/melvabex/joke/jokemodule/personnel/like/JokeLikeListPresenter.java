/*
 * Loads the user's liked jokes page by page and pushes the results to the view. The id of the last
 * article received is the cursor for the next request. A busy flag from the base presenter stops
 * requests from overlapping. A refresh resets the cursor and replaces the list, while a load-more
 * appends to it.
 */
package com.melvabex.joke.jokemodule.personnel.like;

import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class JokeLikeListPresenter extends JokeListPresenter<JokeLikeListContract.View> implements JokeLikeListContract.Presenter {

    /**
     * Cursor for paging. It is reset to an empty string on each refresh and after an empty refresh
     * result. Otherwise it holds the id of the last article loaded; for example, a page ending
     * with article "a9" makes the next load-more ask for the articles after "a9".
     */
    private String lastArticleId;

    @Override
    public void loadData(final boolean isRefresh) {
        // If a request is already running, stop the caller's animation and drop this call, so the
        // same cursor is not fetched twice.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }
        startLoading();
        if (isRefresh) {
            lastArticleId = "";
        }
        mDataEngine.getLikeArticleList(lastArticleId).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JokeArticle> jokeArticles) {
                // On a refresh the old items are cleared first, so the view gets only the fresh
                // page. An empty result shows the empty view instead of an empty list.
                if (isRefresh) {
                    mDataList.clear();
                    getView().finishLoadingAnim(true, false);
                    if (CollectionUtils.isEmpty(jokeArticles)) {
                        lastArticleId = "";
                        getView().showEmptyView();
                    } else {
                        mDataList.addAll(jokeArticles);
                        lastArticleId = jokeArticles.get(jokeArticles.size() - 1).getArticleId();
                        getView().fillData(mDataList, jokeArticles, isRefresh);
                    }
                    getView().finishLoadingAnim(true, false);
                } else {
                    // An empty load-more page passes true as the second argument of
                    // finishLoadingAnim; every other call here passes false.
                    if (CollectionUtils.isEmpty(jokeArticles)) {
                        getView().finishLoadingAnim(false, true);
                    } else {
                        getView().finishLoadingAnim(false, false);
                        mDataList.addAll(jokeArticles);
                        lastArticleId = jokeArticles.get(jokeArticles.size() - 1).getArticleId();
                        getView().fillData(mDataList, jokeArticles, isRefresh);
                    }
                }
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().finishLoadingAnim(isRefresh, false);
                // The failed view replaces the screen only when nothing is listed yet, so items
                // already loaded stay visible after a failed load-more.
                if (CollectionUtils.isEmpty(mDataList)) {
                    getView().showFailedView();
                }
                finishLoading();
            }

            @Override
            public void onComplete() {
                finishLoading();
            }
        });
    }
}
