/*
 * Loads a topic's articles page by page, plus the topic's own details, and pushes the results into
 * the bound view. loadData checks the inherited loading flag, picks a paging cursor, subscribes to
 * the data engine, then updates the shared mDataList before handing it to the view, and releases
 * the flag in each callback path. getTopicDetail works on its own and forwards success or failure
 * to the view. setTopicId must be called before loadData, because topicId goes into each list
 * request.
 */
package com.melvabex.joke.jokemodule.discover;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class TopicDetailPresenter extends JokeListPresenter<TopicContract.View> implements TopicContract.Presenter {

    /**
     * Topic whose articles loadData requests; it stays null until setTopicId is called.
     */
    private String topicId;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    @Override
    public void loadData(final boolean isRefresh) {

        // A request made while one is still running is dropped and only stops the view's refresh
        // or load-more animation, so the same page cannot be appended twice.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }
        startLoading();
        // The cursor is the creation time of the last article held. A refresh or an empty list
        // keeps it at 0. For example, with items created at 500 and 420, load-more asks with 420.
        long lastId = 0;
        if (isRefresh) {
            lastId = 0;
        } else {
            if (!CollectionUtils.isEmpty(mDataList)) {
                lastId = mDataList.get(mDataList.size() - 1).getSourceTimeCreated();
            }
        }
        mDataEngine.getTopicDetailList(topicId, lastId).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JokeArticle> list) {
                // Empty reply: true is passed to finishLoadingAnim only here. On refresh the old
                // items are dropped, and fillData still runs so the view redraws before the empty
                // view is shown.
                if (CollectionUtils.isEmpty(list)) {
                    getView().finishLoadingAnim(isRefresh, true);
                    if (isRefresh) {
                        mDataList.clear();
                        getView().fillData(mDataList, list, isRefresh);
                        getView().showEmptyView();
                    }

                } else {
                    // A refresh replaces the list and load-more appends to it. The view gets both
                    // the full list and the new page.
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
                // Any failure, whether refresh or load-more, switches the screen to the failed
                // view.
                getView().finishLoadingAnim(isRefresh, false);
                getView().showFailedView();
                finishLoading();
            }

            @Override
            public void onComplete() {
                // onNext and onError already release the flag; this also covers a stream that
                // completes without emitting anything.
                finishLoading();
            }
        });
    }

    @Override
    public void getTopicDetail(String topicTypeId) {
        mDataEngine.getTopicDetail(topicTypeId, new ApiServiceManager.NetCallback<DiscoverListBean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
                getView().onTopicDetailFailed(errorMsg);
            }

            @Override
            public void onSucceed(DiscoverListBean discoverListBean) {
                getView().onTopicDetailSuccess(discoverListBean);
            }
        });
    }
}
