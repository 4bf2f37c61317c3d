/*
 * Shows the command topic list and keeps it current. newInstance pairs each fragment with a new
 * DiscoverCommandPresenter, and every reload goes through refreshData, which asks that presenter
 * for a fresh load with the current id. The fragment is an EventBus subscriber only from initView
 * until onDestroy, so events outside that span are never seen. Both handlers run on the main
 * thread and ignore empty events or events that arrive while the fragment is hidden. A login
 * triggers a full reload, while a followed-topic change only updates the matching item through the
 * adapter.
 */
package com.melvabex.discovermodule.discovercommand;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.melvabex.discovermodule.R;
import com.melvabex.discovermodule.view.BaseDiscoverFragment;
import com.melvabex.joke.baselibrary.utils.MvpUtils;
import com.melvabex.joke.componentservice.event.LoginSuccessSuccessEvent;
import com.melvabex.joke.componentservice.event.TopicDetailAttentionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DiscoverCommandFragment extends BaseDiscoverFragment<DiscoverCommandContract.Presenter> implements DiscoverCommandContract.View {

    /**
     * Id sent with every load; nothing in this class changes it, so requests always carry -1.
     */
    int id = -1;

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        super.initView(savedInstanceState, rootView);
        // Registration is paired with unregister in onDestroy; without that, EventBus keeps
        // holding the destroyed fragment and would keep delivering events to it.
        EventBus.getDefault().register(this);
    }

    public static DiscoverCommandFragment newInstance() {
        DiscoverCommandFragment discoverCommandFragment = new DiscoverCommandFragment();
        DiscoverCommandPresenter commandPresenter = new DiscoverCommandPresenter();
        MvpUtils.bindViewAndPresenter(commandPresenter, discoverCommandFragment);
        return discoverCommandFragment;
    }

    @Override
    public void initValues(Bundle arguments) {
        super.initValues(arguments);
    }

    @Override
    protected void onLoadRetry() {
        // A retry reloads from scratch in refresh mode rather than resuming a partial load.
        refreshData();
    }

    public void refreshData() {
        // Passing true makes the presenter clear its list and refill it with the response.
        getPresenter().loadData(id, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginSuccessSuccessEvent bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        // A hidden fragment skips the reload, and it does not catch up on this event later.
        if (!isVisible()) {
            return;
        }
        // Only a successful login reloads; a failed login leaves the list unchanged.
        if (bean.getLoginSuccess()) {
            refreshData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void topicDetailAttentionSuccess(TopicDetailAttentionEvent bean) {
        if (ObjectUtils.isEmpty(bean)) {
            return;
        }
        if (!isVisible()) {
            return;
        }
        // The adapter is null until initAdapter runs; the item in rvTopic that matches the event's
        // bean is updated in place instead of reloading the list.
        if (disCoverAdapter != null) {
            disCoverAdapter.updatetopicItemBottom(rvTopic, bean.discoverListBean);
        }
    }


    @Override
    protected View getEmptyView() {
        // Inflated with no parent, so the layout is not attached here and the base class decides
        // where it goes.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.discover_topic_command_empty, null, false);
        return view;
    }

    @Override
    protected void initAdapter() {
        disCoverAdapter = new DiscoverCommandAdapter(getContext());
    }


    @Override
    protected String getCurrentPageName() {
        return "发现推荐页";
    }


}
