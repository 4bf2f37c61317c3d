/*
 * Loads the current user's posts page by page and deletes single posts for the card list view.
 * loadData keeps a zero-based pageNum: a refresh resets it to 0, and a load-more increments it.
 * Each request asks mDataEngine for a page of size 10. Results accumulate in the base presenter's
 * mDataList and go to the view along with the new page. The base presenter's loading flag, set by
 * startLoading and cleared by finishLoading, stops loads from overlapping.
 */
package com.melvabex.joke.jokemodule.card;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class CardtListPresenter extends JokeListPresenter<CardListContract.View> implements CardListContract.Presenter {

    /**
     * Index of the last requested page. A failed load-more rolls it back, so the same page is
     * asked for again next time.
     */
    private int pageNum = 0;

    @Override
    public void loadData(final boolean isRefresh) {
        // A request that arrives while another is in flight is dropped. Only its animation is
        // ended, with the no-more-data flag false.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }

        startLoading();
        if (isRefresh) {
            // Example: after pages 0, 1 and 2 have loaded, a refresh asks for page 0 again, and
            // the next load-more asks for page 1.
            pageNum = 0;
        } else {
            pageNum++;
        }

        mDataEngine.getMyCardList(pageNum, 10).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(List<JokeArticle> list) {
                // An empty page passes true to finishLoadingAnim. On a refresh it also empties the
                // list and shows the empty view; on a load-more the existing items stay.
                if (CollectionUtils.isEmpty(list)) {
                    getView().finishLoadingAnim(isRefresh, true);
                    if (isRefresh) {
                        mDataList.clear();
                        getView().showEmptyView();
                    }
                } else {
                    if (isRefresh) {
                        // The list is cleared only once the new first page has arrived, so a
                        // failed refresh leaves the old items in place.
                        mDataList.clear();
                    }

                    mDataList.addAll(list);

                    getView().finishLoadingAnim(isRefresh, false);

                    // fillData receives the accumulated list, this page alone and the refresh
                    // flag.
                    getView().fillData(mDataList, list, isRefresh);
                }

                finishLoading();
            }

            @Override
            public void onError(Throwable throwable) {
                if (!isRefresh) {
                    // Example: a failed request for page 3 sets pageNum back to 2, so the next
                    // load-more asks for page 3 again.
                    pageNum--;
                }
                getView().finishLoadingAnim(isRefresh, false);
                getView().showFailedView();
                finishLoading();
            }

            @Override
            public void onComplete() {
                // The flag is also cleared here, covering a stream that completes without emitting
                // a page.
                finishLoading();
            }
        });
    }

    @Override
    public int getItemPosition(String articleId) {
        // Linear scan returning the first index whose article id matches, or -1. A null articleId
        // throws, since equals is called on it.
        for (int i = 0; i < mDataList.size(); i++) {
            JokeArticle jokeArticle = mDataList.get(i);
            if (articleId.equals(jokeArticle.getArticleId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void deleteCard(JokeArticle jokeArticle, final int position) {
        // The delete request carries the current user's id together with the article id.
        String userId = UserInfoServiceHelper.getInstance().getUserId();
        ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getArticleApiService().deleteCard(userId, jokeArticle.getArticleId()), new ApiServiceManager.NetCallback<Object>() {

            @Override
            public void onSucceed(Object object) {
                // The view removes the row using the position the caller passed in.
                getView().onDeleteCardSuccess(position);
            }

            @Override
            public void onFailed(ErrorMsg error) {
            }
        });
    }
}
