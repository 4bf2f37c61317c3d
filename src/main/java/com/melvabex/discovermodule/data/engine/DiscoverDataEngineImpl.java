/*
 * Implements the discover data calls on top of ApiServiceManager. The follow and unfollow methods
 * send the request and pass the result unchanged to the caller's NetCallback. The two list queries
 * wrap the same request-and-callback style in an Observable, turning a success into onNext and a
 * failure into onError. The user id for follow, unfollow and the topic list is read from
 * UserInfoServiceHelper, while getFollowTopicList sends the id it is given.
 */
package com.melvabex.discovermodule.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.baselibrary.utils.RxJavaUtils;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.userinfo.UserInfoServiceHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * Has no fields and only the implicit no-argument constructor, so EngineFactory can build it by
 * reflection.
 */
public class DiscoverDataEngineImpl implements DiscoverDataEngine {
    @Override
    public void attentionTopic(String userId, String topicId, final ApiServiceManager.NetCallback<Object> callback) {
        // The id sent is the current session's, read here, not the userId argument.
        String userid = UserInfoServiceHelper.getInstance().getUserId();
        Observable<BaseResponse<Object>> baseResponseObservable = ApiServiceManager.getInstance().getDisscoverApiService().attentionTopic(userid, topicId);
        ApiServiceManager.getInstance().request(baseResponseObservable, new ApiServiceManager.NetCallback<Object>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed(o);

            }
        });
    }

    @Override
    public void cancelAttentionTopic(String userId, String topicId, final ApiServiceManager.NetCallback<Object> callback) {
        // Same flow as attentionTopic, against the unfollow endpoint.
        String userid = UserInfoServiceHelper.getInstance().getUserId();
        Observable<BaseResponse<Object>> baseResponseObservable = ApiServiceManager.getInstance().getDisscoverApiService().cancelAttentionTopic(userid, topicId);
        ApiServiceManager.getInstance().request(baseResponseObservable, new ApiServiceManager.NetCallback<Object>() {

            @Override
            public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override
            public void onSucceed(Object o) {
                callback.onSucceed(o);

            }
        });
    }

    @Override
    public Observable<List<DiscoverListBean>> getFollowTopicList(final int id,final String userId) {
        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<DiscoverListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DiscoverListBean>> emitter) throws Exception {
                // The request is issued inside subscribe, so it runs when the
                // ObservableOnSubscribe is invoked, not when this method returns.
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getDisscoverApiService().getFollowTopicList(userId,id), new ApiServiceManager.NetCallback<List<DiscoverListBean>>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        // Only the getMsg() text of ErrorMsg is carried into the Throwable that
                        // the subscriber's onError receives.
                        emitter.onError(new Throwable(errorMsg.getMsg()));
                    }

                    @Override
                    public void onSucceed(List<DiscoverListBean> discoverListBeanList) {
                        // Each successful response yields one onNext with the whole page as a
                        // single list.
                        emitter.onNext(discoverListBeanList);
                    }
                });

            }
        });

    }

    @Override
    public Observable<List<DiscoverListBean>> getTopicCommadnList(final int id) {

        return RxJavaUtils.doRxInMainThread(new ObservableOnSubscribe<List<DiscoverListBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<DiscoverListBean>> emitter) throws Exception {
                // Read inside subscribe, so the id reflects the session at that moment rather than
                // when this method was called.
                String userId = UserInfoServiceHelper.getInstance().getUserId();

                // The page id and session user id go to getTopicList, and results flow the same
                // way as in getFollowTopicList.
                ApiServiceManager.getInstance().request(ApiServiceManager.getInstance().getDisscoverApiService().getTopicList(userId,id), new ApiServiceManager.NetCallback<List<DiscoverListBean>>() {
                    @Override
                    public void onFailed(ErrorMsg errorMsg) {
                        emitter.onError(new Throwable(errorMsg.getMsg()));
                    }

                    @Override
                    public void onSucceed(List<DiscoverListBean> discoverListBeanList) {
                        emitter.onNext(discoverListBeanList);
                    }
                });
            }
        });
    }
}
