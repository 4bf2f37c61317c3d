package com.melvabex.joke.jokemodule.homelist;

import com.blankj.utilcode.util.CollectionUtils;
import com.melvabex.joke.componentservice.http.bean.HomeAttentionListResult;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.jokemodule.baselist.JokeListPresenter;
import com.melvabex.joke.jokemodule.homelist.attention.AttentionUnreadLogic;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 首页一个频道的列表：每次请求得到该频道的一批段子。刷新时替换列表，加载更多时追加。
 * 关注频道（FOLLOW）请求关注的人的段子，以最后一条的 id 翻页
 */
public class HomeListPresenter extends JokeListPresenter<HomeListContract.View<HomeListContract.Presenter>> implements HomeListContract.Presenter {

    public static final String CHANNEL_FOLLOW = "FOLLOW";

    private final String mChannel;

    public HomeListPresenter(String channel) {
        mChannel = channel;
    }

    private Observable<List<JokeArticle>> request(boolean isRefresh) {
        if (!CHANNEL_FOLLOW.equals(mChannel)) {
            return mDataEngine.getJokeListFromCategory(mChannel);
        }
        String lastArticleId = isRefresh || mDataList.isEmpty() ? "" : mDataList.get(mDataList.size() - 1).getArticleId();
        return mDataEngine.getAttentionArticleList(lastArticleId).map(new Function<HomeAttentionListResult, List<JokeArticle>>() {
            @Override
            public List<JokeArticle> apply(HomeAttentionListResult result) {
                // The followed users' articles are being read now, so nothing is unread.
                AttentionUnreadLogic.refreshAttentionHasUnread(true);
                return result.getArticles() == null ? new java.util.ArrayList<JokeArticle>() : result.getArticles();
            }
        });
    }

    @Override
    public void loadData(final boolean isRefresh) {
        // While a load runs, another call only stops the animation.
        if (isLoading()) {
            getView().finishLoadingAnim(isRefresh, false);
            return;
        }
        startLoading();
        request(isRefresh).subscribe(new Observer<List<JokeArticle>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(List<JokeArticle> list) {
                getView().hideFirstBg();
                if (CollectionUtils.isEmpty(list)) {
                    getView().finishLoadingAnim(isRefresh, true);
                    if (isRefresh && mDataList.isEmpty()) {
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
                if (mDataList.isEmpty()) {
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
