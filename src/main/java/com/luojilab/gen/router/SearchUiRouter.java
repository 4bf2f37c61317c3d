/*
 * Maps "/searchActivity" under the host "search" to the search screen, with getHost giving the
 * host and initMap adding the entry.
 */
package com.luojilab.gen.router;

import com.luojilab.component.componentlib.router.ui.BaseCompRouter;
import com.melvabex.joke.search.view.SearchActivity;

public class SearchUiRouter extends BaseCompRouter {
    @Override
    public String getHost() {
        return "search";
    }

    @Override
    public void initMap() {
        super.initMap();
        routeMapper.put("/searchActivity", SearchActivity.class);
    }
}
