/*
 * Declares the discover data operations: two topic-list queries returned as RxJava Observables,
 * and follow and unfollow calls that report through a NetCallback instead of a stream.
 */
package com.melvabex.discovermodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

import io.reactivex.Observable;

import java.util.List;

public interface DiscoverDataEngine extends BaseDataEngine {

    /**
     * 获取用户关注的发现热门话题列表数据
     */
    Observable<List<DiscoverListBean>> getFollowTopicList(int id,String userId);

    /**
     * 获取话题列表
     *
     * @param id 分页插入
     */
    Observable<List<DiscoverListBean>> getTopicCommadnList(int id);


    /**
     * 关注
     */
    void attentionTopic(String userId, String topicId, ApiServiceManager.NetCallback<Object> callback);

    /**
     * Counterpart of attentionTopic, reporting the unfollow result through the given callback.
     */
    void cancelAttentionTopic(String userId, String topicId, ApiServiceManager.NetCallback<Object> callback);
}
