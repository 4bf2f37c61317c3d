/*
 * Pairs the message screen's view and presenter interfaces: the presenter starts requests and the
 * view receives their outcomes. The refresh flag given to getMessageList comes back unchanged in
 * both list callbacks. The type given to getUnReadMessageCount comes back with the count, so the
 * view can tell which request answered.
 */
package com.melvabex.joke.message.presenter;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseView;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.http.bean.MessageListBean;

import java.util.List;

public class MessageContract {
    public interface View extends BaseView<Presenter> {
        void onGetUnReadMessageCountSuccess(int type, MessageBean messageBean);

        void onGetMessageListFail(ErrorMsg errorMsg, boolean refresh);

        void onGetMessageListSuccess(List<MessageListBean> listBeans, boolean refresh);
    }

    public interface Presenter extends BasePresenter {
        void getUnReadMessageCount(int type);

        void getMessageList(boolean interact, String notifyId, boolean refresh);

    }
}
