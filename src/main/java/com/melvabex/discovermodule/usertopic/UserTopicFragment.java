/*
 * Shows the topics a given user follows. newInstance builds a presenter that holds the userId and
 * binds it to the fragment. initValues starts the first load, and both retries and followed-topic
 * events reload from scratch with id -1. EventBus registration lasts from initView until
 * onDestroy, and the handler runs on the main thread, skipping empty events and events that arrive
 * while the fragment is hidden.
 */
package com.melvabex.discovermodule.usertopic;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.view.BaseDiscoverFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.componentservice.event.TopicDetailAttentionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTopicFragment extends BaseDiscoverFragment<UserTopicContract.Presenter> implements UserTopicContract.View {


    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
        // The first load starts while values are being set up, in refresh mode with id -1.
        getPresenter().loadData(-1, true);

    }

    public static UserTopicFragment newInstance(String userId) {
        UserTopicFragment commandFragment = new UserTopicFragment();
        // The userId is fixed at construction and sent with every request the presenter makes.
        UserTopicPresenter commandPresenter = new UserTopicPresenter(userId);
        MvpUtils.bindViewAndPresenter(commandPresenter, commandFragment);
        return commandFragment;
    }

    @Override
    protected void initAdapter() {
        disCoverAdapter = new UserTopicAdapter(getContext());
    }

    @Override
    protected View getEmptyView() {
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.discover_attention_empty, null, false);
        return view;
    }

    /**
     * Both attention callbacks only delegate to the base class and add no behaviour of their own.
     */
    @Override
    public void onAttentionTopicSuccessed(TextView attentionLabel) {
        super.onAttentionTopicSuccessed(attentionLabel);
    }

    @Override
    public void onCancelAttentionTopicSuccessed(TextView attentionLabel) {
        super.onCancelAttentionTopicSuccessed(attentionLabel);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicDetailAttentionSuccess(TopicDetailAttentionEvent bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        // Reloads the whole list rather than editing one item, because following or unfollowing
        // can add or remove entries from this list.
        getPresenter().loadData(-1, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    @Override
    protected String getCurrentPageName() {
        return "用户话题页";
    }

    @Override
    protected void onLoadRetry() {
        // The base retry runs first, then a fresh load in refresh mode.
        super.onLoadRetry();
        getPresenter().loadData(-1, true);
    }

}
