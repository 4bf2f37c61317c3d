/*
 * Plugs the search module into the component framework: onCreate publishes its service and UI host
 * through the routers fetched at construction, and onStop withdraws both.
 */
package com.melvabex.joke.search;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.search.SearchService;

public class SearchAppLike implements IApplicationLike {
    private Router router;
    private UIRouter uiRouter;

    public SearchAppLike() {
        this.router = Router.getInstance();
        this.uiRouter = UIRouter.getInstance();
    }

    @Override
    public void onCreate() {
        // The key is the interface's simple name, "SearchService", and removal in onStop must use
        // the same key.
        router.addService(SearchService.class.getSimpleName(), new SearchServiceImpl());
        uiRouter.registerUI("search");
    }

    @Override
    public void onStop() {
        router.removeService(SearchService.class.getSimpleName());
        uiRouter.unregisterUI("search");
    }
}
