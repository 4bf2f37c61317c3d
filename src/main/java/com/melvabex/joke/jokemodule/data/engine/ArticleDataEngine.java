/*
 * Declares the article engine's operations: categories, category and topic article lists,
 * attention lists, the user's history, likes, collection, cards and comments, article detail,
 * comment deletion and dynamic feed data. Some methods report through
 * ApiServiceManager.NetCallback and others return an RxJava Observable, so each call must follow
 * the style its signature gives. The data-engine EngineFactory resolves this interface by its
 * simple name to ArticleDataEngineImpl.
 */
package com.melvabex.joke.jokemodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.db.table.JokeCategory;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.http.bean.HomeAttentionListResult;
import com.melvabex.joke.componentservice.http.bean.MyCommentBean;
import com.melvabex.joke.componentservice.module.joke.bean.AttentionMoreBean;
import com.melvabex.joke.componentservice.module.joke.bean.DynamicDataAll;
import com.melvabex.joke.componentservice.module.joke.bean.JokeArticle;
import com.melvabex.joke.componentservice.module.joke.bean.JokeComment;

import io.reactivex.Observable;

import java.util.List;

/**
 * 数据获取引擎，分为三层。<br>
 * 第一层：BaseDataEngine：定义接口，所有引擎的父接口<br>
 * 第二层：不同模块，不同类型的引擎。如：用户模块-用户引擎。<br>
 * 第三层：不同来源的实现。
 */
public interface ArticleDataEngine extends BaseDataEngine {

    void getJokeCategory(ApiServiceManager.NetCallback<List<JokeCategory>> callback);

    Observable<List<JokeArticle>> getJokeListFromCategory(String topicId);

    Observable<List<AttentionMoreBean>> getAttentionMoreList(Long typeId);

    /**
     * The history, liked and collected lists take pageStart as a String, while getMyCardList and
     * getMyCommentList take it as an int.
     */
    Observable<List<JokeArticle>> getMyHistoryList(String pageStart);

    Observable<List<JokeArticle>> getLikeArticleList(String pageStart);

    Observable<List<JokeArticle>> getMyCollectList(String pageStart);

    Observable<JokeArticle> getJokeDetail(String id);

    void getMyCommentList(int pageSize, int pageStart, ApiServiceManager.NetCallback<List<MyCommentBean>> callback);

    /**
     * Unlike the comment-detail engine's list call, page size comes before the start value here,
     * and the callback comes before the trailing fromSource argument.
     */
    void getCommentList(long id, String articleId, int pageSize, int lastPageStart, ApiServiceManager.NetCallback<List<JokeComment>> callback, String fromSource);

    void deleteCommentById(String commendId, ApiServiceManager.NetCallback<Boolean> callback);

    void getTopicDetail(String topicId, ApiServiceManager.NetCallback<DiscoverListBean> callback);

    Observable<List<JokeArticle>> getMyCardList(int pageSize, int pageStart);

    Observable<DynamicDataAll> getDynamicData(int type, String feedId, int direction, int pageSize, int feedTime);

    Observable<List<JokeArticle>> getTopicDetailList(String topicId, long timeStamp);

    Observable<HomeAttentionListResult> getAttentionArticleList(String offset);

}
