/*
 * Routable host for the message screen: the base activity creates a MessageFragment, and init
 * binds a new MessagePresenter to that fragment in both directions.
 */
package com.melvabex.joke.message.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.message.presenter.MessagePresenter;

@RouteNode(path = "/messageActivity", desc = "消息")
public class MessageActivity extends BaseMvpActivity<MessageFragment> {
    @Override
    protected void init(@Nullable Bundle savedInstanceState, MessageFragment fragment) {
        // The presenter builds its data engine in its own constructor, so only the view links are
        // set here.
        MessagePresenter messagePresenter = new MessagePresenter();
        messagePresenter.setView(fragment);
        fragment.setPresenter(messagePresenter);
    }

    @Override
    protected MessageFragment createMVPFragment() {
        return MessageFragment.newInstance();
    }
}
