/*
 * Opens the topic detail page for a DiscoverListBean passed as an intent extra. It builds the
 * fragment with the topic type id in its arguments and links a presenter to that fragment in both
 * directions. The static starter, the fragment factory and init share one extra key and the
 * discoverListBean field.
 */
package com.melvabex.joke.jokemodule.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.luojilab.router.facade.annotation.RouteNode;
import com.melvabex.joke.baselibrary.base.BaseMvpActivity;
import com.melvabex.joke.componentservice.http.bean.DiscoverListBean;

@RouteNode(path = "/topic")
public class TopicDetailActivity extends BaseMvpActivity<TopicDetailFragment> {

    private DiscoverListBean discoverListBean;


    /**
     * Reads discoverListBean, which only createMVPFragment assigns, so that method must already
     * have run. The presenter gets the same topic type id that the fragment receives in its
     * arguments.
     */
    @Override
    protected void init(@Nullable Bundle savedInstanceState, TopicDetailFragment fragment) {

        TopicDetailPresenter topicDetailPresenter = new TopicDetailPresenter();
        topicDetailPresenter.setTopicId(discoverListBean.getTopicTypeId());
        fragment.setPresenter(topicDetailPresenter);
        topicDetailPresenter.setView(fragment);

    }

    @Override
    protected TopicDetailFragment createMVPFragment() {
        Intent intent = getIntent();
        // The extra under this key is the whole serialized bean, not an id string. It must be
        // present, because the next lines call getTopicTypeId on it.
        discoverListBean = (DiscoverListBean) intent.getSerializableExtra("intent_key_topic_id");
        TopicDetailFragment topicDetailFragment = new TopicDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_topic_id", discoverListBean.getTopicTypeId());
        topicDetailFragment.setArguments(bundle);
        return topicDetailFragment;
    }

    /**
     * 跳转到话题详情界面
     */
    public static void startActivity(Context context, DiscoverListBean topic) {
        Intent intent = getNewIntent(context, TopicDetailActivity.class);
        intent.putExtra("intent_key_topic_id", topic);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
