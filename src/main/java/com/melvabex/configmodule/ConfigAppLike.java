package com.melvabex.configmodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.melvabex.joke.componentservice.module.config.ConfigService;

/**
 * Module entry point: registers the module's service on create, and removes it on stop.
 */
public class ConfigAppLike implements IApplicationLike {
    private Router router = Router.getInstance();

    @Override
    public void onCreate() {
        router.addService(ConfigService.class.getSimpleName(), new ConfigServiceImpl());
    }

    @Override
    public void onStop() {
        router.removeService(ConfigService.class.getSimpleName());
    }
}
