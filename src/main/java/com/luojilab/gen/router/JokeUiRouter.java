/*
 * Maps eight paths under the host "joke" to the joke module's activities. getHost names the host,
 * and initMap fills the inherited routeMapper with path-to-class entries.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.jokemodule.card.CardListActivity;
import com.melvabex.joke.jokemodule.collect.CollectListActivity;
import com.melvabex.joke.jokemodule.comment_detail.CommentDetailActivity;
import com.melvabex.joke.jokemodule.detail.JokeDetailActivity;
import com.melvabex.joke.jokemodule.discover.TopicDetailActivity;
import com.melvabex.joke.jokemodule.history.HistoryListActivity;
import com.melvabex.joke.jokemodule.personnel.like.JokeLikeListActivity;
import com.melvabex.joke.jokemodule.personnel.mycomment.MyCommentActivity;

public class JokeUiRouter extends BaseCompRouter {
    public JokeUiRouter() {
    }

    @Override
    public String getHost() {
        return "joke";
    }

    @Override
    public void initMap() {
        // The base initMap runs before the puts, so whatever it sets up is in place before these
        // entries are added.
        super.initMap();
        // Each key is a path with a leading slash, and each value is the activity class itself
        // rather than an instance.
        routeMapper.put("/cardList", CardListActivity.class);
        routeMapper.put("/collectList", CollectListActivity.class);
        routeMapper.put("/commentDetail", CommentDetailActivity.class);
        routeMapper.put("/jokeDetail", JokeDetailActivity.class);
        routeMapper.put("/topic", TopicDetailActivity.class);
        routeMapper.put("/historyList", HistoryListActivity.class);
        routeMapper.put("/jokeLikeListActivity", JokeLikeListActivity.class);
        routeMapper.put("/myCommentActivity", MyCommentActivity.class);
    }
}
