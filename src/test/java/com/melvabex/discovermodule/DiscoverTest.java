/*
 * Drives the discover tab from start to finish. After logging in, the test follows a topic from
 * the recommended list and checks the server's follow count. It then opens the topic's detail and
 * finally finds the topic in the followed-topics list reached from tab 4.
 */
package com.melvabex.discovermodule;

import android.view.View;

import com.melvabex.joke.jokemodule.discover.TopicDetailActivity;
import com.melvabex.joke.login.topicattention.AttentionActivity;
import com.melvabex.joke.streamapp.AppTestSupport;
import com.melvabex.joke.streamapp.main.MainActivity;

import org.junit.Test;

public class DiscoverTest extends AppTestSupport {

    @Test
    public void followsATopicAndOpensItsArticles() throws Exception {
        MainActivity main = start();
        logIn(main, "13800000006");
        View discover = tab(main, 1);
        click(withText(discover, "推荐"));
        waitFor(() -> texts(discover).contains("今日笑点"));
        View topic = (View) withText(discover, "今日笑点").getParent();
        // Climbs from the title text to the topic's row root, so that the follow button and the
        // later row click both belong to the same topic.
        while (topic.getId() != R.id.ll_discover_root) {
            topic = (View) topic.getParent();
        }
        click(topic.findViewById(R.id.tv_attention));
        // The follow is confirmed on the server rather than in the UI: topic 101's followNum must
        // reach 1.
        waitFor(() -> api("api/v3/topic/getTopicDetail?topicId=101").get("followNum").getAsInt() == 1);

        click(topic);
        TopicDetailActivity detail = next(main, TopicDetailActivity.class);
        View page = detail.findViewById(android.R.id.content);
        waitFor(() -> texts(page).contains("狗狗学会了开门"));

        // the topic is among the user's followed topics
        click(tab(main, 4).findViewById(com.melvabex.joke.mymodule.R.id.ll_follow));
        AttentionActivity follows = next(main, AttentionActivity.class);
        View followed = follows.findViewById(android.R.id.content);
        click(withText(followed, "话题"));
        waitFor(() -> texts(followed).contains("今日笑点"));
    }
}
