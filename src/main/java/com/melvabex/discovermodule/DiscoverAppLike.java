package com.melvabex.discovermodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.module.discover.DiscoverService;

/**
 * Module entry point: registers the module's service on create, and removes it on stop.
 */
public class DiscoverAppLike implements IApplicationLike {
    private Router router = Router.getInstance();

    @Override
    public void onCreate() {
        router.addService(DiscoverService.class.getSimpleName(), new DiscoverServiceImpl());
    }

    @Override
    public void onStop() {
        router.removeService(DiscoverService.class.getSimpleName());
    }
}
