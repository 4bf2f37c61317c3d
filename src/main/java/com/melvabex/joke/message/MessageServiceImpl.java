package com.melvabex.joke.message;

import android.support.v4.app.Fragment;

import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.componentservice.event.UnReadMsgCountSuccessEvent;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.ErrorMsg;
import com.melvabex.joke.componentservice.http.bean.MessageBean;
import com.melvabex.joke.componentservice.module.message.MessageService;
import com.melvabex.joke.message.data.engine.EngineFactory;
import com.melvabex.joke.message.data.engine.MessageDataEngine;
import com.melvabex.joke.message.presenter.MessagePresenter;
import com.melvabex.joke.message.view.MessageFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息模块对外的服务：消息页，以及未读消息数（以 UnReadMsgCountSuccessEvent 发出）
 */
public class MessageServiceImpl implements MessageService {

    @Override
    public Fragment getMessageFragment() {
        MessageFragment fragment = MessageFragment.newInstance();
        MvpUtils.bindViewAndPresenter(new MessagePresenter(), fragment);
        return fragment;
    }

    @Override
    public void getUnReadMsgCount() {
        MessageDataEngine dataEngine = EngineFactory.getInstance().buildEngine(MessageDataEngine.class);
        dataEngine.getUnReadMessageCount(new ApiServiceManager.NetCallback<MessageBean>() {
            @Override
            public void onFailed(ErrorMsg errorMsg) {
            }

            @Override
            public void onSucceed(MessageBean result) {
                EventBus.getDefault().post(new UnReadMsgCountSuccessEvent(result));
            }
        });
    }
}
