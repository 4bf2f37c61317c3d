/*
 * Declares the message module's network operations; each one reports its result asynchronously
 * through a NetCallback instead of returning it.
 */
package com.melvabex.joke.message.data.engine;

import com.melvabex.joke.baselibrary.base.BaseDataEngine;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;

import java.util.List;

public interface MessageDataEngine extends BaseDataEngine {
    void getUnReadMessageCount(ApiServiceManager.NetCallback<MessageBean> callback);

    /**
     * The interact flag and notifyId are handed to the message API unchanged.
     */
    void getMessageList(boolean interact, String notifyId, ApiServiceManager.NetCallback<List<MessageListBean>> callback);
}
