/*
 * Forwards message requests to a MessageDataEngine and hands results to the bound view. The engine
 * is created in the constructor through EngineFactory, so it exists before any request. The view
 * must be bound before a response arrives, because the callbacks call getView() directly.
 */
package com.melvabex.joke.message.presenter;

import com.blankj.utilcode.util.ToastUtils;
import com.melvabex.joke.baselibrary.base.BaseMvpPresenter;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;
import com.melvabex.joke.message.data.engine.EngineFactory;
import com.melvabex.joke.message.data.engine.MessageDataEngine;

import java.util.List;

public class MessagePresenter extends BaseMvpPresenter<MessageContract.View> implements MessageContract.Presenter {
    private MessageDataEngine mDataEngine;

    public MessagePresenter() {
        start();
    }

    /**
     * Runs from the constructor; mDataEngine is null if EngineFactory cannot create the
     * implementation.
     */
    @Override public void start() {
        mDataEngine = EngineFactory.getInstance().buildEngine(MessageDataEngine.class);
    }

    @Override public void destroy() {

    }

    @Override public void getUnReadMessageCount(final int type) {
        mDataEngine.getUnReadMessageCount(new ApiServiceManager.NetCallback<MessageBean>() {
            // Failures of the unread-count request end here: the view gets no call and no message
            // is shown.
            @Override public void onFailed(ErrorMsg errorMsg) {

            }

            @Override public void onSucceed(MessageBean messageBean) {
                // Passes back the caller's type so the view knows which count was asked for.
                getView().onGetUnReadMessageCountSuccess(type, messageBean);
            }
        });
    }


    @Override public void getMessageList(boolean interact, String notifyId, final boolean refresh) {
        mDataEngine.getMessageList(interact, notifyId, new ApiServiceManager.NetCallback<List<MessageListBean>>() {
            @Override public void onFailed(ErrorMsg errorMsg) {
                // A list failure shows the server message as a short toast and then tells the
                // view, passing back the refresh flag so it can end the matching loading state.
                showToast(errorMsg.getMsg());
                getView().onGetMessageListFail(errorMsg, refresh);
            }

            @Override public void onSucceed(List<MessageListBean> listBeans) {
                getView().onGetMessageListSuccess(listBeans, refresh);
            }
        });
    }

    private void showToast(String content) {
        ToastUtils.showShort(content);
    }
}
