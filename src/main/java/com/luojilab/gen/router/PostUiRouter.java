/*
 * Maps the single path "/post" under the host "post" to the article-editing activity, through
 * getHost and the entry added in initMap.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.postedmodule.view.EditArticleActivity;

public class PostUiRouter extends BaseCompRouter {
    public PostUiRouter() {
    }

    @Override
    public String getHost() {
        return "post";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/post", EditArticleActivity.class);
    }
}
