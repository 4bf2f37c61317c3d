/*
 * Loads the user's reading history page by page into the shared mDataList, sends each page to the
 * view, and asks the server to delete the whole history. loadData follows the same steps as the
 * topic list: a guard, a cursor, a subscription, and a release of the loading flag. Here the
 * cursor is the read time of the last article held, sent as text.
 */
package com.melvabex.joke.jokemodule.history;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 历史记录列表
 */

public class HistoryListPresenter extends JokeListPresenter<HistoryContract.View> implements HistoryContract.Presenter {

    @Override
    public void loadData(final boolean isRefresh) {

        // A request made while one is still running only stops the animation and is dropped.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }
        startLoading();
        // A refresh, or an empty list, leaves the cursor at its starting value. Load-more sends
        // the last item's articleReadTime as text; for example, 1700 becomes "1700".
        String lastArticleReadTime = "";
        if (isRefresh) {
            lastArticleReadTime = "";
        } else {
            if (!CollectionUtils.isEmpty(mDataList)) {
                lastArticleReadTime = String.valueOf(mDataList.get(mDataList.size() - 1).articleReadTime);
            }
        }
        mDataEngine.getMyHistoryList(lastArticleReadTime).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JokeArticle> list) {
                if (CollectionUtils.isEmpty(list)) {
                    getView().finishLoadingAnim(isRefresh, true);
                    // On an empty refresh the old items are dropped from mDataList but fillData is
                    // not called; the empty view covers the list instead.
                    if (isRefresh) {
                        mDataList.clear();
                        getView().showEmptyView();
                    }

                } else {
                    if (isRefresh) {
                        mDataList.clear();
                    }
                    mDataList.addAll(list);
                    getView().finishLoadingAnim(isRefresh, false);
                    getView().fillData(mDataList, list, isRefresh);
                }
                finishLoading();
            }

            @Override
            public void onError(Throwable e) {
                getView().finishLoadingAnim(isRefresh, false);
                // Only a failed refresh replaces the screen with the failed view. A failed
                // load-more keeps the items already shown.
                if (isRefresh) {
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

    @Override
    public void deleteMyHistory() {
        // No callback is given, so nothing here reacts to the outcome. The fragment has already
        // emptied the screen before this call.
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().deleteMyHistory(), null);
    }

}
