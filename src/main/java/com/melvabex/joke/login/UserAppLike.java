/*
 * Lifecycle hooks for the login module under the component router.
 */
package com.melvabex.joke.login;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.userinfo.UserService;

/**
 * Module entry point: registers the module's service and UI on create, and removes both on stop.
 */
public class UserAppLike implements IApplicationLike {
    private Router router = Router.getInstance();
    private UIRouter uiRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        // The key is UserService's simple name, so other modules must look the service up by that
        // string, and onStop removes it by the same key.
        router.addService(UserService.class.getSimpleName(), new UserServiceImpl());
        // The "user" host must match the one passed to unregisterUI.
        uiRouter.registerUI("user");
    }

    @Override
    public void onStop() {
        router.removeService(UserService.class.getSimpleName());
        uiRouter.unregisterUI("user");
    }
}
