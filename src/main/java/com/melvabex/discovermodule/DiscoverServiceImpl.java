/*
 * Implements DiscoverService for callers outside this package. It returns new DiscoverFragment and
 * UserTopicFragment instances and forwards topic follow and unfollow to
 * DiscoverAttentionTopicUtil. Unlike the presenter, these calls show no dialog and leave the
 * bean's follow flag untouched, so the caller's NetCallback is all that sees the result.
 */
package com.melvabex.discovermodule;

import android.support.v4.app.Fragment;

import com.melvabex.discovermodule.usertopic.UserTopicFragment;
import com.melvabex.discovermodule.util.DiscoverAttentionTopicUtil;
import com.melvabex.discovermodule.view.DiscoverFragment;
import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;
import com.melvabex.joke.componentservice.module.discover.DiscoverService;

public class DiscoverServiceImpl implements DiscoverService {
    @Override
    public Fragment getDiscoverFragment() {
        return DiscoverFragment.newInstance();
    }

    @Override
    public void cancelAttentionTopic(DiscoverListBean discoverListBean, ApiServiceManager.NetCallback<Object> netCallback) {
        // Passes a fixed empty user id instead of one from the caller, and takes only the topic
        // type id from the bean.
        DiscoverAttentionTopicUtil.cancelAttentionTopic("", discoverListBean.getTopicTypeId(), netCallback);
    }

    @Override
    public void attentionTopic(DiscoverListBean discoverListBean, ApiServiceManager.NetCallback<Object> netCallback) {
        DiscoverAttentionTopicUtil.attentionTopic("", discoverListBean.getTopicTypeId(), netCallback);
    }

    @Override
    public Fragment getUserTopicFragment(String userId) {
        // The user id goes through unchanged; a new fragment is built on every call.
        return UserTopicFragment.newInstance(userId);
    }
}
