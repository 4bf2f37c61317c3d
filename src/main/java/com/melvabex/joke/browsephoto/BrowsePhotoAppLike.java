/*
 * Module lifecycle hooks: onCreate registers a BrowsePhotoServiceImpl in Router under the simple
 * name of BrowsePhotoService and registers the "brose" UI route, and onStop removes both in
 * reverse order.
 */
package com.melvabex.joke.browsephoto;

import com.luojilab.component.componentlib.applicationlike.IApplicationLike;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.melvabex.joke.componentservice.module.browsephoto.BrowsePhotoService;

public class BrowsePhotoAppLike implements IApplicationLike {

    Router mRouter = Router.getInstance();
    UIRouter mUIRouter = UIRouter.getInstance();

    @Override
    public void onCreate() {
        mRouter.addService(BrowsePhotoService.class.getSimpleName(), new BrowsePhotoServiceImpl());
        mUIRouter.registerUI("brose");

    }

    @Override
    public void onStop() {
        mUIRouter.unregisterUI("brose");
        mRouter.removeService(BrowsePhotoService.class.getSimpleName());
    }
}
