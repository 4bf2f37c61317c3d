/*
 * Fetches joke articles, categories, comments, topics, activity feeds and followed-author data
 * through the article and user API services of the ApiServiceManager singleton. Results are handed
 * back either to a caller's NetCallback or through an Observable built by
 * RxJavaUtils.doRxInMainThread, whose emitter receives the server data or an error carrying the
 * ErrorMsg text. Joke categories alone are cached locally through JokeCategoryDao: a non-empty
 * server reply replaces the cache, and an empty or null reply is answered from it. Several
 * requests send the user id stored in UserInfoServiceHelper, and the category article list writes
 * back the user id the server returns.
 */
package com.melvabex.joke.jokemodule.data.engine.impl;

import com.blankj.utilcode.util.NetworkUtils;
import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.baselibrary.utils.RxJavaUtils;
import com.melvabex.joke.componentservice.db.DBManager;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.componentservice.db.table.JokeCategoryDao;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.http.bean.HomeAttentionListResult;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.componentservice.module.joke.bean.HomeListData;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;
import com.melvabex.joke.jokemodule.data.engine.ArticleDataEngine;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no fields, so calls share no state here. Shared state lives in the ApiServiceManager and
 * DBManager singletons and in UserInfoServiceHelper.
 */
public class ArticleDataEngineImpl implements ArticleDataEngine {


    @Override
    public void getJokeCategory(final ApiServiceManager.NetCallback<List<JokeCategory>> callback) {
        // Network first, local table as fallback. The fallback is used only when the request
        // succeeds with no data; onFailed is forwarded without reading the cache, so a failed
        // request yields no categories.
        ApiServiceManager.getInstance().request(
                ApiServiceManager.getInstance().getArticleApiService().getJokeTypes(),
                new ApiServiceManager.NetCallback<List<JokeCategory>>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(List<JokeCategory> jokeCategoryList) {
                        JokeCategoryDao jokeCategoryDao = DBManager.getInstance().getDaoSession().getJokeCategoryDao();
                        // Runs deleteAll before insertInTx so the table holds exactly the latest
                        // list rather than old rows mixed with new ones. For example, with 7 rows
                        // cached and 5 categories returned, the table afterwards holds those 5.
                        // Reversing the order would wipe the fresh rows.
                        if (jokeCategoryList != null && jokeCategoryList.size() > 0) {
                            jokeCategoryDao.deleteAll();
                            jokeCategoryDao.insertInTx(jokeCategoryList);
                            callback.onSucceed(jokeCategoryList);
                        } else {
                            // An empty or null reply leaves the table untouched. The caller gets
                            // whatever the last non-empty reply stored, which is an empty list if
                            // nothing was ever cached.
                            List<JokeCategory> jokeTypesCache = jokeCategoryDao.loadAll();
                            callback.onSucceed(jokeTypesCache);
                        }
                    }
                });
    }

    /**
     * 返回客户端网络类型
     */
    private String getNetwork2Request() {
        // Stays empty for any network type not named in the switch, since the default branch
        // assigns nothing.
        String network2Request = "";
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        switch (networkType) {
            case NETWORK_2G:
                network2Request = "2G";
                break;
            case NETWORK_3G:
                network2Request = "3G";
                break;
            case NETWORK_4G:
                network2Request = "4G";
                break;
            case NETWORK_WIFI:
                network2Request = "WIFI";
                break;
            // Ethernet and unknown connections both fall through to the same "NONE" label, so the
            // server cannot tell them apart.
            case NETWORK_ETHERNET:
            case NETWORK_UNKNOWN:
                network2Request = "NONE";
                break;
            default:
                break;
        }

        return network2Request;
    }


    @Override
    public Observable<List<JokeArticle>> getJokeListFromCategory(final String typeId) {
        // The request sits inside subscribe, so it is built and sent when the subscribe body runs
        // rather than when this method returns.
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                // The user id and network label are read inside subscribe, so they reflect the
                // values current at that moment, not at the time getJokeListFromCategory was
                // called.
                String userId = UserInfoServiceHelper.getInstance().getUserId();
                String networkType = getNetwork2Request();
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getCategoryJokeList(typeId, userId, networkType),
                        new ApiServiceManager.NetCallback<HomeListData>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                // Only the text from getMsg() survives; the failure reaches
                                // subscribers as a plain Throwable with that message.
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(HomeListData jokeArticleList) {
                                if (jokeArticleList != null) {
                                    // Stores the server's userId whenever a response object
                                    // arrives, even if its article list is null. Later requests
                                    // that read getUserId, such as the topic and card lists, then
                                    // send this id.
                                    UserInfoServiceHelper.getInstance().saveUserId(jokeArticleList.userId);
                                }
                                // Both the whole response and its article field may be null;
                                // either case becomes an empty list, so subscribers always receive
                                // a list they can iterate.
                                List<JokeArticle> realList = (jokeArticleList == null || jokeArticleList.article == null) ? new ArrayList<JokeArticle>() : jokeArticleList.article;
                                e.onNext(realList);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<JokeArticle> getJokeDetail(final String articleId) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<JokeArticle>() {
            @Override
            public void subscribe(final ObservableEmitter<JokeArticle> e) throws Exception {
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getJokeDetail(articleId),
                        new ApiServiceManager.NetCallback<JokeArticle>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(JokeArticle jokeArticle) {
                                // A null detail is replaced by a blank article flagged deleted, so
                                // the subscriber gets a value to render as a removed post. Under
                                // RxJava 2, a null passed to onNext would arrive as an error
                                // instead.
                                if (jokeArticle == null) {
                                    jokeArticle = new JokeArticle();
                                    jokeArticle.deleted = true;
                                }
                                e.onNext(jokeArticle);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<JokeArticle>> getMyHistoryList(final String lastArticleId) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getMyHistory(lastArticleId),
                        new ApiServiceManager.NetCallback<List<JokeArticle>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<JokeArticle> jokeArticleList) {
                                // A null history becomes an empty list, so an empty page and a
                                // missing body look the same to subscribers.
                                List<JokeArticle> realList = (jokeArticleList == null) ? new ArrayList<JokeArticle>() : jokeArticleList;
                                e.onNext(realList);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<JokeArticle>> getMyCollectList(final String lastArticleId) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getCollectList(lastArticleId),
                        new ApiServiceManager.NetCallback<List<JokeArticle>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<JokeArticle> jokeArticleList) {
                                // Null is mapped to an empty list here as well.
                                List<JokeArticle> realList = (jokeArticleList == null) ? new ArrayList<JokeArticle>() : jokeArticleList;
                                e.onNext(realList);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<JokeArticle>> getTopicDetailList(final String topicId, final long lastArticleTime) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                String userId = UserInfoServiceHelper.getInstance().getUserId();
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getTopicDetailList(userId, topicId, lastArticleTime),
                        new ApiServiceManager.NetCallback<List<JokeArticle>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<JokeArticle> jokeArticleList) {
                                // A null page becomes an empty list.
                                List<JokeArticle> realList = (jokeArticleList == null) ? new ArrayList<JokeArticle>() : jokeArticleList;
                                e.onNext(realList);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<JokeArticle>> getMyCardList(final int pageNo, final int pageSize) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                String userId = UserInfoServiceHelper.getInstance().getUserId();
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getMyCardList(userId, pageNo, pageSize),
                        new ApiServiceManager.NetCallback<List<JokeArticle>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<JokeArticle> jokeArticleList) {
                                // A null page becomes an empty list.
                                List<JokeArticle> realList = (jokeArticleList == null) ? new ArrayList<JokeArticle>() : jokeArticleList;
                                e.onNext(realList);
                            }
                        });
            }
        });
    }

    @Override
    public void getCommentList(long lastCommentId, String articleId, int pageStart, int pageSize,
                               final ApiServiceManager.NetCallback<List<JokeComment>> callback, String topCommentId) {
        // Forwards lastCommentId, articleId, pageStart and topCommentId to getCommentList.
        // pageSize is not part of the request.
        ApiServiceManager.getInstance().request(
                ApiServiceManager.getInstance().getArticleApiService().getCommentList(lastCommentId, articleId, pageStart, topCommentId),
                new ApiServiceManager.NetCallback<List<JokeComment>>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(List<JokeComment> commentList) {
                        // A null comment list reaches the callback as an empty list. Failures are
                        // forwarded unchanged.
                        List<JokeComment> realList = (commentList == null) ? new ArrayList<JokeComment>() : commentList;
                        callback.onSucceed(realList);
                    }
                });
    }

    @Override
    public void getMyCommentList(int pageNo, int size, final ApiServiceManager.NetCallback<List<MyCommentBean>> callback) {
        // Goes through the user API service rather than the article one and relays the result
        // as-is, without the null-to-empty mapping used for article comments.
        ApiServiceManager.getInstance().request(
                ApiServiceManager.getInstance().getUserApiService().getMyCommentList(pageNo, size),
                new ApiServiceManager.NetCallback<List<MyCommentBean>>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(List<MyCommentBean> myCommentBeanList) {
                        callback.onSucceed(myCommentBeanList);
                    }
                });
    }

    @Override
    public void deleteCommentById(String id, final ApiServiceManager.NetCallback<Boolean> callback) {
        // Relays the server's Boolean unchanged, so the callback may receive true, false or null.
        ApiServiceManager.getInstance().request(
                ApiServiceManager.getInstance().getUserApiService().deleteCommentById(id),
                new ApiServiceManager.NetCallback<Boolean>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(Boolean res) {
                        callback.onSucceed(res);
                    }
                });
    }

    @Override
    public Observable<List<JokeArticle>> getLikeArticleList(final String lastArticleId) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<JokeArticle>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<JokeArticle>> e) throws Exception {
                // Pages liked articles by lastArticleId through getJokeLikeList.
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getJokeLikeList(lastArticleId),
                        new ApiServiceManager.NetCallback<List<JokeArticle>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<JokeArticle> jokeArticles) {
                                // Unlike the other list methods, the list is emitted without a
                                // null check. Under RxJava 2, a null here reaches subscribers as
                                // an error rather than as a value.
                                e.onNext(jokeArticles);
                            }
                        });
            }
        });
    }

    @Override
    public void getTopicDetail(String id, final ApiServiceManager.NetCallback<DiscoverListBean> callback) {
        // A plain relay: success and failure go to the caller's callback untouched.
        ApiServiceManager.getInstance().request(
                ApiServiceManager.getInstance().getArticleApiService().getTopicDetail(id),
                new ApiServiceManager.NetCallback<DiscoverListBean>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        callback.onFailed(errorMsg);
                    }

                    @Override
                    public void onSucceed(DiscoverListBean discoverListBean) {
                        callback.onSucceed(discoverListBean);
                    }
                });
    }

    @Override
    public Observable<DynamicDataAll> getDynamicData(int dynamicType, String userId, int startPointLiked, int startPointMyReplied, int startPointArticle) {
        // The endpoint is chosen and its Observable created when getDynamicData is called, before
        // any subscription. Each of the three choices receives all three start points. For
        // example, dynamicType 2 calls getDynamicMyComment(userId, startPointLiked,
        // startPointMyReplied, startPointArticle). Any type other than 1, 2 or 3 leaves observable
        // null, and that null is handed to request.
        Observable<BaseResponse<DynamicDataAll>> observable = null;
        switch (dynamicType) {
            case 1: //点赞
                observable = ApiServiceManager.getInstance().getArticleApiService().
                        getDynamicLikeArticle(userId, startPointLiked, startPointMyReplied, startPointArticle);
                break;
            case 2: //我的评论
                observable = ApiServiceManager.getInstance().getArticleApiService().
                        getDynamicMyComment(userId, startPointLiked, startPointMyReplied, startPointArticle);
                break;
            case 3: //我的贴子
                observable = ApiServiceManager.getInstance().getArticleApiService().
                        getDynamicMyArticle(userId, startPointLiked, startPointMyReplied, startPointArticle);
                break;
        }
        // The anonymous subscriber can capture only an effectively final local variable, and
        // observable is reassigned inside the switch. It is therefore copied into a final variable
        // first.
        final Observable<BaseResponse<DynamicDataAll>> finalObservable = observable;
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<DynamicDataAll>() {
            @Override
            public void subscribe(final ObservableEmitter<DynamicDataAll> e) throws Exception {
                ApiServiceManager.getInstance().
                        request(finalObservable,
                                new ApiServiceManager.NetCallback<DynamicDataAll>() {
                                    @Override
                                    public void onFailed(ErrorMsg errorMsg) {
                                        e.onError(new Throwable(errorMsg.getMsg()));
                                    }

                                    @Override
                                    public void onSucceed(DynamicDataAll result) {
                                        // The result is emitted as received, with no null
                                        // substitution.
                                        e.onNext(result);
                                    }
                                });
            }
        });
    }


    @Override
    public Observable<HomeAttentionListResult> getAttentionArticleList(final String lastArticleId) {
        // lastArticleId is the cursor for the followed-articles feed, and the
        // HomeAttentionListResult is emitted unchanged.
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<HomeAttentionListResult>() {
            @Override
            public void subscribe(final ObservableEmitter<HomeAttentionListResult> e) throws Exception {
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getAttentionArticleList(lastArticleId),
                        new ApiServiceManager.NetCallback<HomeAttentionListResult>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(HomeAttentionListResult result) {
                                e.onNext(result);
                            }
                        });
            }
        });
    }

    @Override
    public Observable<List<AttentionMoreBean>> getAttentionMoreList(final Long lastKOLTime) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<AttentionMoreBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<AttentionMoreBean>> e) throws Exception {
                ApiServiceManager.getInstance().request(
                        ApiServiceManager.getInstance().getArticleApiService().getAttentionMoreList(lastKOLTime),
                        new ApiServiceManager.NetCallback<List<AttentionMoreBean>>() {
                            @Override
                            public void onFailed(ErrorMsg errorMsg) {
                                e.onError(new Throwable(errorMsg.getMsg()));
                            }

                            @Override
                            public void onSucceed(List<AttentionMoreBean> result) {
                                e.onNext(result);
                            }
                        });
            }
        });
    }

}
