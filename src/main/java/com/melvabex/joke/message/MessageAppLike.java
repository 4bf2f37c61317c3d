package com.melvabex.joke.message;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.message.MessageService;

/**
 * Module entry point: registers the module's service and UI on create, and removes both on stop.
 */
public class MessageAppLike implements IApplicationLike {
    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        router.addService(MessageService.class.getSimpleName(), new MessageServiceImpl());
        uiRouter.registerUI("message");
    }

    @Override
    public void onStop() {
        router.removeService(MessageService.class.getSimpleName());
        uiRouter.unregisterUI("message");
    }
}
