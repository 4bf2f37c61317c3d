/*
 * Static helpers to follow or unfollow a topic for a user. Both methods share one
 * DiscoverDataEngine, which EngineFactory builds on first use, and both hand the engine's success
 * or failure to the caller's callback unchanged.
 */
package com.melvabex.discovermodule.util;

import com.melvabex.discovermodule.data.engine.DiscoverDataEngine;
import com.melvabex.discovermodule.data.engine.EngineFactory;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;

/**
 * 关注话题工具类
 */
public class DiscoverAttentionTopicUtil {

    /**
     * Shared by both methods; it is null until the first call and reused after that.
     */
    private static DiscoverDataEngine mDataEngine;


    /**
     * The callback is called without a null check, so the caller must pass a non-null callback.
     */
    public static void cancelAttentionTopic(String userId, String topicId, final ApiServiceManager.NetCallback<Object> callback) {
        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(DiscoverDataEngine.class);
        }
        // The wrapper passes both outcomes straight through, so the caller sees exactly the
        // engine's ErrorMsg or result object.
        mDataEngine.cancelAttentionTopic(userId, topicId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg msg) {
                callback.onFailed(msg);
            }

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed(o);
            }
        });
    }

    public static void attentionTopic(String userId, String topicId, final ApiServiceManager.NetCallback<Object> callback) {

        // The same lazy setup as in cancelAttentionTopic, so the first call to either method
        // builds the engine.
        if (mDataEngine == null) {
            mDataEngine = EngineFactory.getInstance().buildEngine(DiscoverDataEngine.class);
        }
        mDataEngine.attentionTopic(userId, topicId, new ApiServiceManager.NetCallback<Object>() {
            @Override
            public void onFailed(ErrorMsg msg) {
                callback.onFailed(msg);
            }

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed(o);
            }
        });

    }
}
