/*
 * Loads the user's collected articles with a cursor and uncollects single articles. Instead of
 * page numbers, a load-more sends the articleId of the last item in mDataList, and a refresh sends
 * an empty id and replaces mDataList once the first page arrives. A successful uncollect tells the
 * view, marks the article as not collected and posts a JokeArticleChangedEvent on the default
 * EventBus. It then logs the action through JokeActionLog.
 */
package com.melvabex.joke.jokemodule.collect;

import com.melvabex.joke.componentservice.event.JokeArticleChangedEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;
import com.melvabex.joke.jokemodule.util.JokeActionLog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

public class CollectListPresenter extends JokeListPresenter<CollectListContract.View> implements CollectListContract.Presenter {

    @Override
    public void loadData(final boolean isRefresh) {
        // While a request is in flight, a new one is dropped and only its animation is ended.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }

        startLoading();
        String lastId = "";
        if (isRefresh) {
            lastId = "";
        } else {
            if (!CollectionUtils.isEmpty(mDataList)) {
                // Example: with 20 items loaded, a load-more sends the articleId at index 19. The
                // isEmpty guard avoids get(-1); a load-more on an empty list sends the same empty
                // id as a refresh, but the result is appended.
                lastId = mDataList.get(mDataList.size() - 1).articleId;
            }
        }

        mDataEngine.getMyCollectList(lastId).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<JokeArticle> list) {
                // An empty result passes true to finishLoadingAnim. On a refresh it also clears
                // the list and shows the empty view.
                if (CollectionUtils.isEmpty(list)) {
                    getView().finishLoadingAnim(isRefresh, true);
                    if (isRefresh) {
                        mDataList.clear();
                        getView().showEmptyView();
                    }
                } else {
                    if (isRefresh) {
                        // The list is cleared only after the new page arrives, so a failed refresh
                        // keeps the old items.
                        mDataList.clear();
                    }

                    mDataList.addAll(list);

                    getView().finishLoadingAnim(isRefresh, false);

                    getView().fillData(mDataList, list, isRefresh);
                }

                finishLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                // There is no cursor to roll back: the next load-more recomputes lastId from
                // mDataList, which is unchanged here.
                getView().finishLoadingAnim(isRefresh, false);
                getView().showFailedView();
                finishLoading();
            }

            @Override
            public void onComplete() {
                // The flag is also cleared here, covering a stream that completes without emitting
                // a list.
                finishLoading();
            }
        });
    }


    @Override
    public void cancelCollect(final JokeArticle jokeArticle, final int position) {

        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().cancelCollectJokeArticle(jokeArticle.getArticleId()), new ApiServiceManager.NetCallback<Object>() {

            @Override
            public void onSucceed(Object object) {
                // The view is told first; then the same article object is marked not collected and
                // the event is posted. The fragment's handler for that event looks the article up
                // in mDataList by id.
                getView().onCancelCollectSuccess(position);
                jokeArticle.setCollected(false);
                EventBus.getDefault().post(new JokeArticleChangedEvent(jokeArticle));
                JokeActionLog.cancelFavoriteFail(jokeArticle);
            }

            @Override
            public void onFailed(ErrorMsg error) {
            }
        });
    }

    @Override
    public int getItemPosition(String articleId) {
        // Linear scan returning the first matching index, or -1. A null articleId throws, since
        // equals is called on it.
        for (int i = 0; i < mDataList.size(); i++) {
            JokeArticle jokeArticle = mDataList.get(i);
            if (articleId.equals(jokeArticle.getArticleId())) {
                return i;
            }
        }
        return -1;
    }
}
