/*
 * Wraps one DiscoverListBean in a public field; the constructor stores the reference unchanged.
 */
package com.melvabex.joke.componentservice.event;

import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

public class TopicDetailAttentionEvent {

    public DiscoverListBean discoverListBean;

    public TopicDetailAttentionEvent(DiscoverListBean discoverListBean) {
        this.discoverListBean = discoverListBean;
    }
}
