/*
 * Shared MVP contract for the discover lists. The presenter loads one tab's data with an isRefresh
 * flag and follows or unfollows a topic. The view shows the four load statuses, receives the
 * lists, ends the loading animation, and hears how each follow or unfollow request ended.
 */
package com.melvabex.discovermodule;

import android.widget.TextView;

import com.melvabex.joke.baselibrary.base.BasePresenter;
import com.melvabex.joke.baselibrary.base.BaseStatusView;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

import java.util.List;

public interface BaseDiscoverContract {

    interface View<P extends Presenter> extends BaseStatusView<P> {

        void fillData(List<DiscoverListBean> list, List<DiscoverListBean> listNew, boolean isRefresh);

        void finishLoadingAnim(boolean isRefresh, boolean isNoMoreData);

        void onAttentionTopicSuccessed(TextView discoverViewHolder);

        void onAttentionTopicFailed();

        void onCancelAttentionTopicSuccessed(TextView discoverViewHolder);

        void onCancelAttentionTopicFailed();
    }

    interface Presenter extends BasePresenter {

        void loadData(int tabPosition, boolean isRefresh);

        void attentionTopic(String userId, DiscoverListBean discoverListBean, TextView tvAttention);

        void cancelAttentionTopic(String userId, DiscoverListBean discoverListBean, TextView tvAttention);
    }
}
