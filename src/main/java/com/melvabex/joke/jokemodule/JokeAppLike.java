package com.melvabex.joke.jokemodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.joke.JokeService;

/**
 * Module entry point: registers the module's service and UI on create, and removes both on stop.
 */
public class JokeAppLike implements IApplicationLike {
    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        router.addService(JokeService.class.getSimpleName(), new JokeServiceImpl());
        uiRouter.registerUI("joke");
    }

    @Override
    public void onStop() {
        router.removeService(JokeService.class.getSimpleName());
        uiRouter.unregisterUI("joke");
    }
}
