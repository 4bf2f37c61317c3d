/*
 * Contract that the discover module registers with the component Router. DiscoverServiceHelper
 * looks it up by this interface's simple name to get fragments and to follow or unfollow a topic,
 * with results reported through a NetCallback.
 */
package com.melvabex.joke.componentservice.module.discover;

import android.support.v4.app.Fragment;

import com.melvabex.joke.componentservice.http.ApiServiceManager;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

public interface DiscoverService {

    Fragment getDiscoverFragment();

    Fragment getUserTopicFragment(String topUid);

    void attentionTopic(DiscoverListBean bean,ApiServiceManager.NetCallback<Object> callback);

    void cancelAttentionTopic(DiscoverListBean bean,ApiServiceManager.NetCallback<Object> callback);

}
