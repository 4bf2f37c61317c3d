/*
 * Implements the message engine. Each method builds a request Observable from the shared
 * ApiServiceManager's message API service and hands it to that manager's request method. The
 * caller's callback is wrapped in a new one that forwards failure and success unchanged. Threading
 * and error mapping are therefore whatever ApiServiceManager.request does.
 */
package com.melvabex.joke.message.data.engine;

import com.melvabex.joke.baselibrary.base.BaseResponse;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;

import io.reactivex.Observable;

import java.util.List;

public class MessageDataEngineImpl implements MessageDataEngine {

    @Override public void getUnReadMessageCount(final ApiServiceManager.NetCallback<MessageBean> callback) {
        Observable<BaseResponse<MessageBean>> unReadMessageCount = ApiServiceManager.getInstance()
                .getMessageApiService()
                .getUnReadMessageCount();
        // request takes the BaseResponse-wrapped Observable but calls back with the bare
        // MessageBean type, so callers never see the wrapper.
        ApiServiceManager.getInstance().request(unReadMessageCount, new ApiServiceManager.NetCallback<MessageBean>() {
            @Override public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override public void onSucceed(MessageBean userInfo) {
                callback.onSucceed(userInfo);
            }
        });
    }

    @Override
    public void getMessageList(boolean interact, String notifyId, final ApiServiceManager.NetCallback<List<MessageListBean>> callback) {
        // The interact flag and notifyId go into the API call as given; no defaults are applied
        // here.
        Observable<BaseResponse<List<MessageListBean>>> messageList = ApiServiceManager.getInstance()
                .getMessageApiService()
                .getMessageList(interact, notifyId);
        ApiServiceManager.getInstance().request(messageList, new ApiServiceManager.NetCallback<List<MessageListBean>>() {
            @Override public void onFailed(ErrorMsg errorMsg) {
                callback.onFailed(errorMsg);
            }

            @Override public void onSucceed(List<MessageListBean> messageListBeans) {
                callback.onSucceed(messageListBeans);
            }
        });
    }
}
