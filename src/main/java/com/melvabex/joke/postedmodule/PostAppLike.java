/*
 * Lifecycle hook for the post component. onCreate registers a PostServiceImpl with the router
 * under PostService's simple name and registers the "post" UI host. onStop undoes both steps in
 * reverse order.
 */
package com.melvabex.joke.postedmodule;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.post.PostService;

public class PostAppLike implements IApplicationLike {
    Router mRouter = Router.getInstance();
    UIRouter mUIRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        mRouter.addService(PostService.class.getSimpleName(), new PostServiceImpl());
        mUIRouter.registerUI("post");
    }

    @Override
    public void onStop() {
        mUIRouter.unregisterUI("post");
        mRouter.removeService(PostService.class.getSimpleName());
    }
}
